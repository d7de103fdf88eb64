package com.beltavia.core.attachment.anchors;

/**
 * Modifies the effective modality of an anchor, e.g. if the anchor is only relevant under special
 * circumstances or if the sendings are transferred in paper
 * 
 * 
 */
public enum ModalityModifier {
	/**
	 * only relevant fot the first time application
	 */
	FIRST_TIME_ONLY,
	/**
	 * only relevant, if no purcharse or sales is involved
	 */
	NO_BUY_SALE,
	/**
	 * relevant, if the sendings are transfered via paper
	 */
	SEND_AS_PAPER;
}
