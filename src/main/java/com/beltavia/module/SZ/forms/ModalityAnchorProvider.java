/*
 * Supplies a printout's attachment list by merging two sources. The first is the required anchors
 * parsed from the printer's custom text as a JSON array. The second is the attachments already
 * uploaded to the document whose extra code starts with OTHER or OPT-. Anchor entries come first
 * in their JSON order, followed by the uploaded ones in holder order.
 */
package com.beltavia.module.SZ.forms;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beltavia.core.attachments2.dto.AnchorInstance;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.module.SZ.attachment.Attachment;
import com.beltavia.module.SZ.attachment.AttachmentGroups;
import com.beltavia.module.SZ.attachment.AttachmentSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModalityAnchorProvider implements AttachmentSource {
	private static final Logger LOG = LoggerFactory.getLogger(ModalityAnchorProvider.class);

	/**
	 * Used both to drop incoming anchors of this modality, compared ignoring case, and to tag the
	 * uploaded attachments appended later, so every OPTIONAL entry in the result comes from the
	 * document.
	 */
	public static final String MODALITY_OPTIONAL = "OPTIONAL";
	private AbstractTaxPrinter printable;

	public ModalityAnchorProvider(AbstractTaxPrinter printable) {
		this.printable = printable;
	}

	@Override
	public List<Attachment> getAttachments() {
		List<Attachment> result = new ArrayList<>();
		String customText = printable.getCustomText();
		// A null or empty custom text yields no anchors, so the result then holds only uploaded
		// optional attachments.
		for (AnchorInstance anchor : parseAnchors(customText)) {
			if (!MODALITY_OPTIONAL.equalsIgnoreCase(anchor.getModalityType())) {
				Attachment attachment = new Attachment();
				attachment.setId(anchor.getAnchorId());
				// Property values under group and description must be strings or absent; any other
				// type makes the cast throw ClassCastException.
				attachment.setGroupCode((String) anchor.getProperties().get("group"));
				attachment.setCode(anchor.getModalityType());
				attachment.setTitle(anchor.getSort());
				attachment.setDescription((String) anchor.getProperties().get("description"));
				result.add(attachment);
			}
		}
		AttachmentsHolder uploadedAttachments = printable.getDocument().getMenuBar();
		// append the document's optional attachments; the titles order them as text, so all have
		// seven digits
		int dummyIndex = 1000000;
		for (com.beltavia.jtax.attachments.Attachment documentAttachment : uploadedAttachments.getAttachments()) {
			// getExtraCode() must be non-null because it is upper-cased before the comparison.
			if (TextUtils.startsWithIgnoreCase(documentAttachment.getExtraCode().toUpperCase(), "OTHER")
					|| TextUtils.startsWithIgnoreCase(documentAttachment.getExtraCode().toUpperCase(), "OPT-")) {
				Attachment attachment = new Attachment();
				attachment.setId(documentAttachment.getAttachmentId().toString());
				// Titles count up from 1000000, so three matching uploads get 1000000, 1000001 and
				// 1000002.
				attachment.setTitle(String.valueOf(dummyIndex++));
				attachment.setCode(ModalityAnchorProvider.MODALITY_OPTIONAL);
				attachment.setDescription(documentAttachment.getSubTopic());
				attachment.setGroupCode(AttachmentGroups.otherGroupCode());
				result.add(attachment);
			}
		}
		return result;
	}

	/**
	 * A syntax error is logged and yields an empty list, as does no text (no active anchors).
	 */
	private List<AnchorInstance> parseAnchors(String json) {
		try {
			List<AnchorInstance> anchors = new Gson().fromJson(json, new TypeToken<List<AnchorInstance>>() {
			}.getType());
			return anchors != null ? anchors : Collections.<AnchorInstance>emptyList();
		} catch (JsonSyntaxException e) {
			LOG.warn("Unexpected. Failed to convert AnchorInstance JSON.", e);
			return Collections.emptyList();
		}
	}
}
