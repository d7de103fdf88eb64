package com.beltavia.jtax.page.attachment.constraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a breach of the file size limit by a certain file.
 *
 */
public class FileSizeConstraint extends Constraint {

	private static final Logger logger = LoggerFactory.getLogger(FileSizeConstraint.class);

	/**
	 * The file whose size in KiB exceeded the per-file size limit.
	 */
	private AttachmentInfo file;

	public FileSizeConstraint(AttachmentInfo file) {
		super(ConstraintType.FILE_SIZE);
		this.file = file;
	}

	public AttachmentInfo getFile() {
		return file;
	}
}
