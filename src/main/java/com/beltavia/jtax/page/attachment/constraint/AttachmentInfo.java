/*
 * Describes one attached file with fixed name, path, page count and size, plus a mutable marked
 * flag that ConstraintEvaluator reads to lower the file-count limit.
 */
package com.beltavia.jtax.page.attachment.constraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Describes an attached file.
 *
 */
public class AttachmentInfo {

	private static final Logger logger = LoggerFactory.getLogger(AttachmentInfo.class);

	private final int sizeKb;
	private final String name;
	private final String path;
	private final int pageCount;
	private boolean marked;

	public AttachmentInfo(String location, String name, int pageCount, long sizeBytes) {
		this.path = location;
		this.name = name;
		this.pageCount = pageCount;
		this.sizeKb = toKb(sizeBytes);
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getSizeKb() {
		return sizeKb;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean value) {
		this.marked = value;
	}

	private static int toKb(long sizeBytes) {
		// sizeBytes / 1024 is integer division, so the size is truncated before Math.round: 2047
		// bytes give 1 and 1023 bytes give 0.
		return Math.round(sizeBytes / 1024);
	}
}
