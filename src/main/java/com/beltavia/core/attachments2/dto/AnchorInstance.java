/*
 * Mutable result of evaluating one anchor in a data model. It holds the anchor id, its path and
 * scope, an enabled flag, the modality type, and a sort value, plus the description flattened to a
 * key and params. It also holds a property map, the anchor's own fields and one AttachmentInstance
 * per attachment. The collections start empty; the setters replace them without copying.
 */
package com.beltavia.core.attachments2.dto;

import com.beltavia.core.datamodel.IScopeId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance of an anchor in a data model, with its evaluated sort, description,
 * properties, fields and attachments.
 */
public class AnchorInstance {

	private String anchorId;

	private String domainPath;

	private IScopeId scopeId;

	private boolean enabled;

	private String modalityType;

	/**
	 * Kept as a String, so it gets no numeric meaning in this class.
	 */
	private String sort;

	private String descriptionKey;

	/**
	 * A raw List, so its elements can be of any type and no compile-time checks apply to them.
	 */
	private List descriptionParams;

	/**
	 * Starts as an empty HashMap, so iteration order is not the insertion order.
	 */
	private Map<String, Object> properties = new HashMap<>();

	/**
	 * The anchor's own fields, kept apart from those of each attachment in attachments.
	 */
	private List<AnchorField> fields = new ArrayList<>();

	private List<AttachmentInstance> attachments = new ArrayList<>();

	public AnchorInstance() {

	}

	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public IScopeId getScopeId() {
		return scopeId;
	}

	public void setScopeId(IScopeId scopeId) {
		this.scopeId = scopeId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getModalityType() {
		return modalityType;
	}

	public void setModalityType(String modalityType) {
		this.modalityType = modalityType;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getDescriptionKey() {
		return descriptionKey;
	}

	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
	}

	public List getDescriptionParams() {
		return descriptionParams;
	}

	public void setDescriptionParams(List descriptionParams) {
		this.descriptionParams = descriptionParams;
	}

	/**
	 * Returns the live map, and setProperties may make it null; callers that mutate it change this
	 * instance.
	 */
	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}

	public List<AnchorField> getFields() {
		return fields;
	}

	public void setFields(List<AnchorField> fields) {
		this.fields = fields;
	}

	public List<AttachmentInstance> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<AttachmentInstance> attachments) {
		this.attachments = attachments;
	}

}
