package com.beltavia.core.domain.constraints.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.domain.api.IUpdateEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports a change of an original value.
 */
abstract public class ValueConstrainedEvent implements IUpdateEvent {
	private static final Logger LOGGER = LoggerFactory.getLogger(ValueConstrainedEvent.class);

	private final IDataId m_id;
	private final Object m_value;
	private final Object m_constrainedValue;
	private final Object[] m_parameters;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            the element id
	 * @param value
	 *            the original value
	 * @param constrainedValue
	 *            the processed value
	 * @param parameters
	 *            any additional message parameters
	 */
	public ValueConstrainedEvent(IDataId id, Object value, Object constrainedValue, Object... parameters) {
		m_id = id;
		m_value = value;
		m_constrainedValue = constrainedValue;
		// The array is kept as given, not copied, so getParameters returns the caller's own array.
		// It is null only if a caller passes null explicitly.
		m_parameters = parameters;
	}

	/**
	 * Gets the id of the value changing element
	 * 
	 * @return the id
	 */
	public IDataId getId() {
		return m_id;
	}

	/**
	 * Gets the original value.
	 * 
	 * @return the value
	 */
	public Object getValue() {
		return m_value;
	}

	/**
	 * Gets the parameters in addition to value and constraint value.
	 * 
	 * @return the parameters
	 */
	public Object[] getParameters() {
		return m_parameters;
	}

	/**
	 * Positions 0 and 1 always hold the original and constrained values, and extra parameters
	 * follow. For example, parameters {10, 2} give [value, constrainedValue, 10, 2].
	 */
	@Override
	public Object[] getMessageParameters() {
		// A null parameter array counts as empty, giving a two-element result.
		Object[] result = new Object[2 + ((m_parameters != null) ? m_parameters.length : 0)];
		result[0] = m_value;
		result[1] = m_constrainedValue;
		if (m_parameters != null) {
			System.arraycopy(m_parameters, 0, result, 2, m_parameters.length);
		}
		return result;
	}

}
