package com.beltavia.core.domain.constraints.impl;

import com.beltavia.core.datamodel.IDataId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports a string constraint that modified the value.
 */
public class StringValueConstrainedEvent extends ValueConstrainedEvent {
	private static final Logger LOGGER = LoggerFactory.getLogger(StringValueConstrainedEvent.class);
	/**
	 * Constraint types for changes.
	 */
	public static enum StringConstraint {
		/**
		 * Constraint to a maximum length.
		 */
		MaxLength,
		/**
		 * Constraint to an enumeration.
		 */
		Enumeration;
	}

	private final StringConstraint m_constraint;

	private static final String MESSAGE_PREFIX = "constrained.string.";

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            the element id
	 * @param value
	 *            the original value
	 * @param constrainedValue
	 *            the constrained value
	 * @param constraint
	 *            the constraint
	 * @param parameters
	 *            additional message parameters
	 */
	public StringValueConstrainedEvent(IDataId id, Object value, Object constrainedValue,
			StringConstraint constraint, Object... parameters) {
		super(id, value, constrainedValue, parameters);
		m_constraint = constraint;
	}

	/**
	 * Gets the string constraint
	 * 
	 * @return the constraint
	 */
	public StringConstraint getConstraint() {
		return m_constraint;
	}

	@Override
	public String getMessageKey() {
		// There is no explicit key here, unlike the date and decimal events. The key is always the
		// prefix plus the constraint name, so Enumeration gives "constrained.string.Enumeration".
		return MESSAGE_PREFIX + m_constraint;
	}
}
