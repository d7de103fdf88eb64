/*
 * Mutable bean that carries an attachment anchor's descriptive fields to the client through plain
 * accessors.
 */
package com.beltavia.taxcloud.dto;

/**
 * An attachment anchor as the client sees it (DtoMapper.map): identifier and modality as text, topic, subtopic, purpose and sort order.
 */
public class AttachmentAnchorDto {

	private String anchorIdentifier;
	/**
	 * Modality is held as text. Like topic, subtopic and purpose, it is null until set.
	 */
	private String modality;
	/**
	 * A primitive int, so an anchor without an explicit sort order reads as 0, not null.
	 */
	private int sortOrder;
	private String topic;
	private String subtopic;
	private String purpose;

	public String getAnchorIdentifier() {
		return anchorIdentifier;
	}

	public void setAnchorIdentifier(String anchorIdentifier) {
		this.anchorIdentifier = anchorIdentifier;
	}

	public String getModality() {
		return modality;
	}

	public void setModality(String modality) {
		this.modality = modality;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getSubtopic() {
		return subtopic;
	}

	public void setSubtopic(String subtopic) {
		this.subtopic = subtopic;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
}
