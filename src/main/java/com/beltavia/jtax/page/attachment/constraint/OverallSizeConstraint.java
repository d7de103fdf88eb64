/*
 * Reports that the summed file sizes exceed the total limit; totalSize is the sum of each file's
 * 1024-based kilobyte size as computed by ConstraintEvaluator.
 */
package com.beltavia.jtax.page.attachment.constraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a breach of the overall size limit.
 *
 */
public class OverallSizeConstraint extends Constraint {

	private static final Logger logger = LoggerFactory.getLogger(OverallSizeConstraint.class);

	private final long totalSize;

	public OverallSizeConstraint(long totalSize) {
		super(ConstraintType.OVERALL_SIZE);
		this.totalSize = totalSize;
	}

	public long getTotalSize() {
		return totalSize;
	}
}
