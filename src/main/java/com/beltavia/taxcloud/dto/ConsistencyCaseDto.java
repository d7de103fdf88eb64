/*
 * Describes one consistency check result for the API: the scope and path it applies to, a message
 * text, a severity, a valid flag, a sorting key and the data ids that triggered it. The Swagger
 * annotations only document fields for the generated API description and do not change the getters
 * or setters.
 */
package com.beltavia.taxcloud.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ConsistencyCaseDto {

	@ApiModelProperty(value="The scope id", example="/personalData:0/")
	private String scopeId;

	@ApiModelProperty(value="The consincency case path", example="/personalData/email")
	private String path;

	@ApiModelProperty(value="Error text", example = "E-Mail address is invalid")
	private String messageText;

	/**
	 * Severity is a plain int with no range check, and it is 0 until set.
	 */
	private int severity;

	private boolean valid;

	private String sortingKey;


	/**
	 * The array is stored and returned by reference, so element changes made through either side
	 * are seen by the other.
	 */
	@ApiModelProperty("The list of elements that are triggering the consistency error")
	private DataIdDto[] affectedDataIds;


	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSortingKey() {
		return sortingKey;
	}

	public void setSortingKey(String sortingKey) {
		this.sortingKey = sortingKey;
	}

	public DataIdDto[] getAffectedDataIds() {
		return affectedDataIds;
	}

	public void setAffectedDataIds(DataIdDto[] affectedDataIds) {
		this.affectedDataIds = affectedDataIds;
	}
}
