/*
 * Mutable holder of one attachment's scope and its fields; the field list starts empty and the
 * setter replaces it without copying.
 */
package com.beltavia.core.attachments2.dto;

import com.beltavia.core.datamodel.IScopeId;
import java.util.ArrayList;
import java.util.List;

/**
 * One element of an anchor array: its scope and its fields.
 */
public class AttachmentInstance {

	private IScopeId scopeId;

	private List<AnchorField> fields = new ArrayList<>();

	public AttachmentInstance() {

	}

	public IScopeId getScopeId() {
		return scopeId;
	}

	public void setScopeId(IScopeId scopeId) {
		this.scopeId = scopeId;
	}

	public List<AnchorField> getFields() {
		return fields;
	}

	public void setFields(List<AnchorField> fields) {
		this.fields = fields;
	}

}
