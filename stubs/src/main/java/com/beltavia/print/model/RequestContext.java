/*
 * Stand-in for the print service's outside data model (com.beltavia.print.model, not served by any
 * registry): the submission state handed in with a print request and handed back from a print,
 * as print.task.SubmissionConverter reads and writes it. The metadata starts as an empty map.
 */
package com.beltavia.print.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RequestContext {

	private boolean attachmentsSubmitted;
	private String barcodeHash;
	private String submissionId;
	private String submissionMode;
	private String[] submittedAttachmentIds;
	private int submissionsCount;
	private boolean flagged;
	private Date timestamp;
	private Date validUntil;
	private Map<String, Object> metaData = new HashMap<String, Object>();

	public boolean isAttachmentsSubmitted() {
		return attachmentsSubmitted;
	}

	public void setAttachmentsSubmitted(boolean attachmentsSubmitted) {
		this.attachmentsSubmitted = attachmentsSubmitted;
	}

	public String getBarcodeHash() {
		return barcodeHash;
	}

	public void setBarcodeHash(String barcodeHash) {
		this.barcodeHash = barcodeHash;
	}

	public String getSubmissionId() {
		return submissionId;
	}

	public void setSubmissionId(String submissionId) {
		this.submissionId = submissionId;
	}

	public String getSubmissionMode() {
		return submissionMode;
	}

	public void setSubmissionMode(String submissionMode) {
		this.submissionMode = submissionMode;
	}

	public String[] getSubmittedAttachmentIds() {
		return submittedAttachmentIds;
	}

	public void setSubmittedAttachmentIds(String[] submittedAttachmentIds) {
		this.submittedAttachmentIds = submittedAttachmentIds;
	}

	public int getSubmissionsCount() {
		return submissionsCount;
	}

	public void setSubmissionsCount(int submissionsCount) {
		this.submissionsCount = submissionsCount;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public Date getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(Date validUntil) {
		this.validUntil = validUntil;
	}

	public Map<String, Object> getMetaData() {
		return metaData;
	}

	public void setMetaData(Map<String, Object> metaData) {
		this.metaData = metaData;
	}
}
