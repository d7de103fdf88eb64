package com.beltavia.core.domain.constraints.impl;

import com.beltavia.core.datamodel.IDataId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports a decimal constraint that modified the value.
 */
public class DecimalValueConstrainedEvent extends ValueConstrainedEvent {
	private static final Logger LOGGER = LoggerFactory.getLogger(DecimalValueConstrainedEvent.class);
	/**
	 * Constraint types for changes.
	 */
	public static enum DecimalConstraint {
		/**
		 * Constraint to maximum digits.
		 */
		MaxDigits,
		/**
		 * Constraint to a minimum.
		 */
		Minimum,
		/**
		 * Constraint to a maximum.
		 */
		Maximum,
		/**
		 * Constraint to a range of values.
		 */
		Range;
	}

	private final DecimalConstraint m_constraint;

	private final String m_messageKey;

	private static final String MESSAGE_PREFIX = "constrained.decimal.";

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
	 * @param messageKey
	 *            the optional explicit messageKey
	 * @param parameters
	 *            additional message parameters
	 */
	public DecimalValueConstrainedEvent(IDataId id, Object value, Object constrainedValue,
			DecimalConstraint constraint, String messageKey, Object... parameters) {
		super(id, value, constrainedValue, parameters);
		m_constraint = constraint;
		// An explicit key wins. Otherwise the key is the prefix plus the constraint name, so
		// MaxDigits gives "constrained.decimal.MaxDigits". A null constraint with no key gives
		// "constrained.decimal.null". The key is fixed at construction.
		m_messageKey = (messageKey != null) ? messageKey : MESSAGE_PREFIX + m_constraint;
	}

	/**
	 * Gets the decimal constraint
	 * 
	 * @return the constraint
	 */
	public DecimalConstraint getConstraint() {
		return m_constraint;
	}

	@Override
	public String getMessageKey() {
		return m_messageKey;
	}
}
