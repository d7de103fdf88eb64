/*
 * Reports that more files are attached than allowed; limit is the allowance after
 * ConstraintEvaluator subtracts marked files, and count is the number of files checked.
 */
package com.beltavia.jtax.page.attachment.constraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Too many files are attached.
 *
 */
public class FilesCountConstraint extends Constraint {

	private static final Logger logger = LoggerFactory.getLogger(FilesCountConstraint.class);

	private final int limit;
	private final int count;

	public FilesCountConstraint(int limit, int count) {
		super(ConstraintType.FILES_COUNT);
		this.limit = limit;
		this.count = count;
	}

	public int getLimit() {
		return limit;
	}

	public int getCount() {
		return count;
	}
}
