package com.beltavia.core.domain.constraints.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.domain.ConstraintsException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception when a value not in the range was about to be set.
 * 
 */
public class IllegalRangeConstraintsException extends ConstraintsException {
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(IllegalRangeConstraintsException.class);

	/**
	 * The limits are untyped, so callers must cast them to the element's value type. Each is
	 * stored as passed, with no null check.
	 */
	private final Object m_lowerLimit;
	private final Object m_upperLimit;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            the element id
	 * @param value
	 *            the tried value
	 * @param lowerLimit
	 *            the lower limit
	 * @param upperLimit
	 *            the upper limit
	 */
	public IllegalRangeConstraintsException(IDataId id, Object value, Object lowerLimit, Object upperLimit) {
		// Id and tried value go to ConstraintsException; only the limits are kept here.
		super(id, value);
		m_lowerLimit = lowerLimit;
		m_upperLimit = upperLimit;
	}

	/**
	 * Gets the lower limit
	 * 
	 * @return the lower limit
	 */
	public Object getLowerLimit() {
		return m_lowerLimit;
	}

	/**
	 * Gets the upper limit
	 * 
	 * @return the upper limit
	 */
	public Object getUpperLimit() {
		return m_upperLimit;
	}

}
