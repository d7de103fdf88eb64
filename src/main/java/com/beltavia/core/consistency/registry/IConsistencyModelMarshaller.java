package com.beltavia.core.consistency.registry;

import com.beltavia.core.consistency.IConsistencyModel;

import java.net.URL;

/**
 * Turns a consistency model document into an IConsistencyModel.
 */
public interface IConsistencyModelMarshaller {

	/**
	 * Unmarshall the consistency model from the specified URL
	 * 
	 * @param url URL to document containing consistency model
	 * @param validate if true the XML structure will be validated
	 * 
	 * @return Unmarshalled consistency model
	 * 
	 * @throws ConsistencyModelRegistryException
	 */
	IConsistencyModel unmarshal(URL url, boolean validate) throws ConsistencyModelRegistryException;

}
