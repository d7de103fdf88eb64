package com.beltavia.core.consistency;

import com.beltavia.core.domain.api.IDataContext;

import java.util.List;

/**
 * Descriptor for a message, with extracted parameters so the ui operator
 * can translate the message properly.
 * 
 *
 */
public interface IMessageDescriptor {
	/**
	 * Returns the message key
	 * @return the message key
	 */
	String getKey();
	
	/**
	 * Returns translation parameters
	 * @param context the data context
	 * @return the list of parameters
	 */
	List<Object> getParamValues( IDataContext context );
}
