/*
 * Stand-in for the print-task service's outside contract (com.beltavia.print.api, not served by
 * any registry): one task as the service hands it over, its values by key and its attachments
 * (the return's data among them). Read through impl.TaskRequestFields.
 */
package com.beltavia.print.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskRequest {

	private final Map<String, Object> values = new HashMap<String, Object>();
	private final List<Attachment> attachments = new ArrayList<Attachment>();

	public Map<String, Object> getValues() {
		return values;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}
}
