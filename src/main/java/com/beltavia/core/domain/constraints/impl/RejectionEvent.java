package com.beltavia.core.domain.constraints.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.domain.api.IUpdateEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports a rejection event, e.g unknown primary key or constraint.
 * 
 */
public class RejectionEvent implements IUpdateEvent {
	private static final Logger LOGGER = LoggerFactory.getLogger(RejectionEvent.class);

	private static final String MESSAGE_PREFEIX = "rejection.";
	
	private final String m_messageCode;
	private final IDataId m_id;
	private final Object m_value;

	/**
	 * Constructor.
	 * 
	 * @param messageCode
	 *            the messageCode code
	 * @param id
	 *            the element id
	 * @param value
	 *            the original value
	 * 
	 */
	public RejectionEvent(String messageCode, IDataId id, Object value) {
		m_messageCode = messageCode;
		m_id = id;
		m_value = value;
	}

	@Override
	public String toString() {
		return "Change rejected: code=" + m_messageCode + ", value=" + m_value + ", id=" + m_id;
	}

	/**
	 * Gets the rejection code
	 * 
	 * @return the rejection code
	 */
	public String getMessageCode() {
		return m_messageCode;
	}

	@Override
	public String getMessageKey() {
		// The key is the prefix plus the code, so code "x" gives "rejection.x"; a null code gives
		// "rejection.null".
		return MESSAGE_PREFEIX + m_messageCode;
	}

	@Override
	public Object[] getMessageParameters() {
		// Only the requested value becomes a message parameter; the id and the code are not passed
		// to the message.
		return new Object[] { m_value };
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
	 * Gets the requested value.
	 * 
	 * @return the value
	 */
	public Object getValue() {
		return m_value;
	}

}
