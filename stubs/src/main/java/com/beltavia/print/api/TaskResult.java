/*
 * Stand-in for the print-task service's outside contract (com.beltavia.print.api, not served by
 * any registry): the answer to a task, its values by key and the files it produced.
 */
package com.beltavia.print.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskResult {

	private final Map<String, Object> values = new HashMap<String, Object>();
	private final List<Attachment> attachments = new ArrayList<Attachment>();

	public Map<String, Object> getValues() {
		return values;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}
}
