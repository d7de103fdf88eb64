/*
 * Gson bean holding one attachment reference as an untyped property map that starts empty.
 */
package com.beltavia.jtax.print.data.attachments;

import java.util.HashMap;
import java.util.Map;

/**
 * Reference to one uploaded file in the attachments JSON (Gson bean). properties holds
 * attachmentBlobId, description, fieldCode, extraCode, uuid, fileName and pageCount; Gson reads
 * numbers into it as Double.
 */
public class AttachmentRef {

	/**
	 * The getter returns this map itself, so callers read and change it directly.
	 */
	private Map<String, Object> properties = new HashMap<String, Object>();

	public Map<String, Object> getProperties() {
		return properties;
	}
}
