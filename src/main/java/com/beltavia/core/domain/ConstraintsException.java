/*
 * Checked exception carrying the data id and the value involved in a constraint violation; it has
 * no message, so callers read the details through the two getters.
 */
package com.beltavia.core.domain;

import com.beltavia.core.datamodel.IDataId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConstraintsException extends Exception {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(ConstraintsException.class);
	private final IDataId m_id;
	private final Object m_value;

	public ConstraintsException(final IDataId id, final Object value) {
		super();
		m_id = id;
		m_value = value;
	}

	/**
	 * @return the data id
	 */
	public IDataId getId() {
		return m_id;
	}

	/**
	 * @return the object
	 */
	public Object getValue() {
		return m_value;
	}

}
