package com.beltavia.core.attachment.anchors;

/**
 * This interface describes an object, which is able to provide the
 * topic, subtopic and the field code of a document. In addition to that
 * the sort order is returned for the attachment display.
 * 
 *
 */
public interface IAttachmentDescriptionProvider {
	/**
	 * Retrieves the field code of this attachment.
	 *
	 * @return - the field code
	 */
	String getFieldCode();
	
	/**
	 * Retrieves the resource key of the topic of the attachment.
	 * @return the resource key of the topic of the attachment.
	 */
	String getTopic();

	/**
	 * Retrieves the resource key of the subtopic of the attachment.
	 * @return the resource key of the subtopic of the attachment.
	 */
	String getSubTopic();
	
	/**
	 * represents the code position within the list
	 * of similar attachments
	 * 
	 * @return - the position in the list
	 */
	int getAnchorSortOrder();
}
