/*
 * Declares the anchor selection state of a print session: a set of selected anchors for each
 * ModalityModifier, plus one switch that says whether attachments are collected.
 */
package com.beltavia.jtax.api;

import com.beltavia.core.attachment.anchors.AnchorId;
import com.beltavia.core.attachment.anchors.ModalityModifier;

/**
 * The anchors selected per modality modifier, and whether attachments are collected at all
 * (page.anchor.AttachmentAnchorsData, the anchor map of a print session).
 */
public interface AnchorMap {

	/**
	 * The selected anchors of the modality; an empty array when none is selected.
	 */
	AnchorId [] getAnchors(ModalityModifier modality);

	/**
	 * Selects the anchor for the modality, or deselects it.
	 */
	void setAnchor(ModalityModifier modality, AnchorId anchorKey, boolean selected);

	boolean isCollectAttachments();

	void setCollectAttachments(boolean value);
}
