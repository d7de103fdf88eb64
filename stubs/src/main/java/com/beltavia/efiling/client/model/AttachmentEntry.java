/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): one attachment of a
 * submission, with its name, running index, label path and file data. prepare() reads the content
 * once; sending reads it then if it was not prepared before.
 */
package com.beltavia.efiling.client.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class AttachmentEntry {

	private final String name;
	private final int index;
	private final Label label;
	private final AttachmentContent content;
	private final boolean zip;
	private String fileName;
	private Date timestamp;
	private long size;
	private byte[] bytes;

	public AttachmentEntry(String name, int index, Label label, AttachmentContent content, boolean zip) {
		this.name = name;
		this.index = index;
		this.label = label;
		this.content = content;
		this.zip = zip;
	}

	/** Reads the content once; no content at all is an IOException. */
	public void prepare() throws IOException {
		if (bytes != null)
			return;
		try (InputStream in = content.getInputStream()) {
			if (in == null)
				throw new IOException("No content for attachment '" + name + "'.");
			bytes = in.readAllBytes();
		}
	}

	public byte[] getBytes() throws IOException {
		prepare();
		return bytes;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	public Label getLabel() {
		return label;
	}

	public boolean isZip() {
		return zip;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
