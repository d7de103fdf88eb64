/*
 * Stand-in for the print-task service's outside contract (com.beltavia.print.api.impl, not served
 * by any registry): an attachment held in a file, under a name.
 */
package com.beltavia.print.api.impl;

import com.beltavia.print.api.Attachment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FileAttachment implements Attachment {

	private final File file;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public FileAttachment(File file, String name) {
		this.file = file;
		properties.put("name", name);
	}

	public File getFile() {
		return file;
	}

	@Override
	public Map<String, Object> getProperties() {
		return properties;
	}

	@Override
	public InputStream openStream() throws IOException {
		return new FileInputStream(file);
	}
}
