/*
 * Mutable result of one processing unit: its id and an attachment list that starts empty and is
 * replaced without copying.
 */
package com.beltavia.core.attachments2.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The output of one processing unit: its id and the attachments it takes.
 */
public class UnitInstance {

	private String id;

	private List<AttachmentRefInstance> attachmentRefs = new ArrayList<>();

	public UnitInstance() {

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<AttachmentRefInstance> getAttachmentRefs() {
		return attachmentRefs;
	}

	public void setAttachmentRefs(List<AttachmentRefInstance> attachmentRefs) {
		this.attachmentRefs = attachmentRefs;
	}

}
