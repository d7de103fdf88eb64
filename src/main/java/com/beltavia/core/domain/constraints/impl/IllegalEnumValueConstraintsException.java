package com.beltavia.core.domain.constraints.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.domain.ConstraintsException;
import com.beltavia.core.domain.enumeration.IEnumeration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exception when a value not in the enumeration was about to be loaded.
 * 
 */
public class IllegalEnumValueConstraintsException extends ConstraintsException {
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory
			.getLogger(IllegalEnumValueConstraintsException.class.getName());
	/**
	 * The enumeration the value was checked against. It is stored as passed, with no null check.
	 */
	private final IEnumeration m_enumeration;

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            the element id
	 * @param value
	 *            the tried value
	 * @param enumeration
	 *            the enumeration
	 */
	public IllegalEnumValueConstraintsException(IDataId id, Object value, IEnumeration enumeration) {
		// Id and tried value go to ConstraintsException; only the enumeration is kept here.
		super(id, value);
		m_enumeration = enumeration;
	}

	/**
	 * Gets the enumeration
	 * 
	 * @return the enumeration
	 */
	public IEnumeration getEnumeration() {
		return m_enumeration;
	}

}
