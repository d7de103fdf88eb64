package com.beltavia.jtax.page.attachment.constraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a breach of the page count limit by a certain file.
 *
 */
public class PageCountConstraint extends Constraint {

	private static final Logger logger = LoggerFactory.getLogger(PageCountConstraint.class);

	/**
	 * The file whose page count exceeded the per-file page limit.
	 */
	private AttachmentInfo file;

	public PageCountConstraint(AttachmentInfo file) {
		super(ConstraintType.PAGE_COUNT);
		this.file = file;
	}

	public AttachmentInfo getFile() {
		return file;
	}
}
