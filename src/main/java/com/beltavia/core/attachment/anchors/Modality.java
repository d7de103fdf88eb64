package com.beltavia.core.attachment.anchors;

/**
 * Modality of an anchor, describing the way how an anchor's modality may be influenced dynamically
 * from another entity, e.g. an offer modality might be affected by states or other properties of the
 * underlying customer and contract entities
 * 
 * 
 */
public enum Modality {
	/**
	 * standard setting, attachment is mandatory
	 */
	MANDATORY(null),
	/**
	 * standard setting, attachment is optional
	 */
	OPTIONAL(null),
	/**
	 * only effective, if it is first time application
	 */
	FIRST_TIME_MANDATORY(ModalityModifier.FIRST_TIME_ONLY),
	/**
	 * only effective, if no purcharse or sales is involved
	 */
	NO_BUY_SALE_MANDATORY(ModalityModifier.NO_BUY_SALE),
	/**
	 * only effective if the sendings are transfered in paper
	 * 
	 */
	MANDATORY_ON_PAPER(ModalityModifier.SEND_AS_PAPER),
	
	/**
	 * optional modality
	 * 
	 */
	VD_OPTIONAL_1(null),
	
	VD_OPTIONAL_2(null),
	
	VD_OPTIONAL_3(null);

	/**
	 * Null for modalities that no modifier influences.
	 */
	private ModalityModifier m_modifier;

	Modality(ModalityModifier modifier) {
		m_modifier = modifier;
	}

	/**
	 * @return the corresponding modifier
	 */
	public ModalityModifier getModifier() {
		return m_modifier;
	}

	/**
	 * @param modalityModifier -
	 *            the modifier to search for
	 * 
	 * @return modality belonging to the specified modifier
	 */
	public static Modality getModality(ModalityModifier modalityModifier) {
		// Returns the first declared constant carrying the modifier. With null that is MANDATORY,
		// because several constants share a null modifier.
		for (Modality modality : Modality.values()) {
			if (modality != null && modality.m_modifier == modalityModifier) {
				return modality;
			}
		}
		return null;
	}
}
