/*
 * Turns a JSON array of processing units, given at construction, into attachment records added to
 * a holder. build parses the text with Gson, walks each unit's attachment references, and maps
 * each reference's property map to one AttachmentRecord through the read helpers. Field and extra
 * codes are joined with the reference's uuid when both are non-blank. Malformed JSON is logged and
 * yields no records, and an unreadable page count is logged and becomes 1.
 */
package com.beltavia.jtax.print.data.attachments;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.anchors.description.AnchorNames;
import com.beltavia.jtax.util2.TextUtils;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentsHolderFromJsonBuilder {

	private static final Logger LOGGER = LoggerFactory.getLogger(AttachmentsHolderFromJsonBuilder.class);
	private String jsonProcessingUnits;

	public AttachmentsHolderFromJsonBuilder(String jsonProcessingUnits) {
		this.jsonProcessingUnits = jsonProcessingUnits;
	}

	/**
	 * Each reference yields one record appended to the holder's list. Existing entries are kept,
	 * so calling build twice on the same holder adds every record again.
	 */
	public void build(AttachmentsHolder h) {
		List<ProcessingUnit> processingUnits = parseProcessingUnits(jsonProcessingUnits);
		for (ProcessingUnit pu : processingUnits) {
			List<AttachmentRef> attachmentRefs = pu.getAttachmentRefs();
			for (AttachmentRef ref : attachmentRefs) {
				AttachmentRecord r = new AttachmentRecord();
				r.setAttachmentId(readBlobId(ref));
				r.setSubTopic(readDescription(ref)); // TODO more clear API,
														// subtopic, description
				r.setFieldCode(readFieldCode(ref));
				r.setExtraCode(readExtraCode(ref));
				r.setFileName(readFileName(ref));
				r.setPageCount(readPageCount(ref));
				h.getAttachments().add(r);
			}
		}
	}

	/**
	 * String.valueOf accepts any property type, so a numeric id becomes its text form and a
	 * missing one becomes the text "null".
	 */
	private String readBlobId(AttachmentRef ref) {
		return String.valueOf(ref.getProperties().get("attachmentBlobId"));
	}

	private String readDescription(AttachmentRef ref) {
		return (String) ref.getProperties().get("description");
	}

	private String readFieldCode(AttachmentRef ref) {
		return buildCode((String) ref.getProperties().get("fieldCode"),
				(String) ref.getProperties().get("uuid"));
	}

	private String readExtraCode(AttachmentRef ref) {
		Object extraCode = ref.getProperties().get("extraCode");
		// No extra code is blank, as in a new record: the descriptor and the modality check need
		// a non-null code.
		return TextUtils.emptyIfBlank(buildCode(extraCode == null ? null : String.valueOf(extraCode),
				(String) ref.getProperties().get("uuid")));
	}

	private String readFileName(AttachmentRef ref) {
		return String.valueOf(ref.getProperties().get("fileName"));
	}


	/**
	 * A missing entry throws NullPointerException and a non-numeric one ClassCastException; both
	 * are caught and counted as one page. Fractions are truncated by intValue, so 2.7 gives 2.
	 */
	private int readPageCount(AttachmentRef ref) {
		try {
			Number n = (Number)ref.getProperties().get("pageCount");
			return n.intValue();
		} catch (Exception e) {
			LOGGER.warn("unexpected", e);
			return 1;
		}
	}

	/**
	 * A uuid without a code is ignored: ("A1", "u9") gives combine("A1", "u9"), ("A1", blank)
	 * gives "A1", and (blank, "u9") gives null.
	 */
	private String buildCode(String code, String uuid) {
		if (TextUtils.isNotBlank(code) && TextUtils.isNotBlank(uuid)) {
			return AnchorNames.combine(code, uuid);
		} else if (TextUtils.isNotBlank(code)) {
			return code;
		} else {
			return null;
		}
	}

	private List<ProcessingUnit> parseProcessingUnits(String json) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, new TypeToken<List<ProcessingUnit>>() {
			}.getType());
		} catch (JsonSyntaxException e) {
			LOGGER.warn("Unexpected. Failed to convert Processing Units JSON.", e);
			return Collections.emptyList();
		}
	}
}
