/*
 * Gson bean grouping attachment references in a list that starts empty and is returned as is to
 * callers.
 */
package com.beltavia.jtax.print.data.attachments;

import java.util.ArrayList;
import java.util.List;

/**
 * One processing unit of the attachments JSON (Gson bean): [{"attachmentRefs": [{"properties":
 * {...}}, ...]}, ...].
 */
public class ProcessingUnit {

	private List<AttachmentRef> attachmentRefs = new ArrayList<AttachmentRef>();

	public List<AttachmentRef> getAttachmentRefs() {
		return attachmentRefs;
	}
}
