/*
 * Base type for limit breaches reported by ConstraintEvaluator; subclasses pass their
 * ConstraintType to this constructor and add the breach details.
 */
package com.beltavia.jtax.page.attachment.constraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a breached attachment limit.
 *
 */
public abstract class Constraint {

	private static final Logger logger = LoggerFactory.getLogger(Constraint.class);

	private final ConstraintType type;

	public enum ConstraintType {
		FILE_SIZE,
		OVERALL_SIZE,
		FILES_COUNT,
		PAGE_COUNT;
	}

	public Constraint(ConstraintType type) {
		this.type = type;
	}

	public ConstraintType getType() {
		return type;
	}
}
