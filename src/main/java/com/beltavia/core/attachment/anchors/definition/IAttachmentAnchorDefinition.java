package com.beltavia.core.attachment.anchors.definition;

import com.beltavia.core.attachment.anchors.Modality;

/**
 * Configured description of an anchor. The implementation fills missing topic, subtopic and form
 * name with empty descriptors during initialize.
 */
public interface IAttachmentAnchorDefinition {
	
	/**
	 * Path of the definition. The node implementation builds it from the ids from the root down,
	 * joined by "/".
	 */
	String getPath();

	// ------- General anchor definition properties ------------------------------
	
	/**
	 * Retrieves the namespace which is used to calculate the
	 * code of the resource bundle in order to provide the
	 * the topic and subtopic context information to the front end. 
	 * @return the namespace which is used to calculate the
	 * code of the resource bundles.
	 */
	String getNamespace();

	/**
	 * if code is not provided, anchor belongs to the default group
	 * @return the code associated with the anchor
	 */
	String getFieldCode();

	/**
	 * If code is not provided, anchor belongs to the default group and
	 * extraCode is not evaluated for this anchor.
	 * @return the extraCode associated with the anchor
	 */
	String getExtraCode();

	/**
	 * Retrieves the topic of the use cases that are based on this anchor definition
	 * @return The topic of the use cases that are based on this anchor definition
	 */
	IStringDescriptor getTopic();

	/**
	 * Retrieves the subtopic of the use cases that are based on this anchor definition
	 * @return The subtopic of the use cases that are based on this anchor definition
	 */
	IStringDescriptor getSubtopic();
	
	/**
	 * Retrieves the name of the form to be used for data entry
	 * @return The name of the form to be used for data entry
	 */
	IStringDescriptor getFormName();

	/**
	 * Retrieves the modality of this anchor
	 * @return modality of anchor. 
	 */
	Modality getModality();

	/**
	 * Retrieves an indicator, if this anchor is the default anchor for
	 * similar attachments.
	 * @return indicator, if this anchor is the default anchor for
	 * similar attachments.
	 */
	boolean isDefaultTarget();

	/**
	 * If extracode is not provided then sortOrder is not evaluated for this anchor.
	 * sortOrder represents the code position within the list of similar attachments.
	 * 
	 * @return the sortOrder associated with the anchor
	 */
	Integer getSortOrder();
	
	/**
	 * Purpose of the anchors that are based on this definition.
	 */
	String getPurpose();
}
