/*
 * Stand-in for the print-task service's outside contract (com.beltavia.print.api, not served by
 * any registry): a file passed with a task or its result, with its properties (resource type,
 * content type, file name).
 */
package com.beltavia.print.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface Attachment {

	Map<String, Object> getProperties();

	InputStream openStream() throws IOException;
}
