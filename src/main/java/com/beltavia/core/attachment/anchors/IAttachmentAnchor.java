package com.beltavia.core.attachment.anchors;

/**
 * The 'IAttachmentAnchor' interface is an abstraction for      
 * an attribute of a business object.
 * Control of upload container is mainly based on anchors.
 * Anchors describe what type of attachments are required
 * in a UI dataset.
 * 
 *
 */
public interface IAttachmentAnchor extends IAttachmentDescriptionProvider {

	/**
	 * Gets the title of this anchor.<br/>
	 * The title can be used (as a fallback) to present a human readable description of the anchor in the
	 * ui.
	 * 
	 * @return - the title
	 */
	String getTitle();

	/**
	 * Retrieves the namespace of this anchor
	 * 
	 * @return - the anchor's namespace
	 */
	String getNamespace();

	/**
	 * @return the valueIdentifier of this anchor, used to distinguish anchors with the same fieldCode and extraCode
	 * within a container
	 */
	String getValueIdentifier();
	
	/**
	 * @return - the anchor's identifier
	 */
	AnchorId getAnchorIdentifier();

	/**
	 * @return - the name of the form that is used to enter the data
	 * for this attachment
	 */
	String getFormName();

	/**
	 * indicates the modality of the anchor, internally there is a unique relation to a modality modifier, 
	 * which may be modified in offer or contract anchors 
	 * 
	 * @return - the effective modality of this anchor
	 */
	Modality getModality();

	/**
	 * get the current value of the modifier
	 * 
	 * @return - the corresponding modifier's value
	 */
	boolean getModalityModifierValue(ModalityModifier modifier);

	/**
	 * sets the value of the specified modifier to the specified value. Registered listeners are notified about the
	 * change, even if the new value the value is equal to the old value
	 * 
	 * @param modifier -
	 *            the modality modifier
	 * @param value -
	 *            the new value
	 */
	void setModalityModifierValue(ModalityModifier modifier, boolean value);
	
	/**
	 * Retrieves an indicator if this anchor is default target for missing group,
	 * that means, if there are any unassigned attachments they will be associated with 
	 * this anchor when the anchorlist is closed.
	 * 
	 * @return - indicator if this anchor is default target for missing group
	 */
	boolean isDefaultTarget();
	
	/**
	 * Sorting order within a group
	 * @return sorting order
	 */
	int getSortOrder();
	
	/**
	 * @return the extraCode of the anchor
	 */
	String getExtraCode();
	
	/**
	 * @return the variable fieldCode of the anchor
	 */
	String getVariableFieldCode();
	
	/**
	 * @return the variable extraCode of the anchor
	 */
	String getVariableExtraCode();
	
	/**
	 * @return string describing the purpose of the anchor.
	 */
	String getPurpose();
}
