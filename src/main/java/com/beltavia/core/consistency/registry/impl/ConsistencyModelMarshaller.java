/*
 * Reads a consistency model document from a URL with a JAXB-based marshaller configured with the
 * consistency schema. JAXB and SAX failures are turned into the registry's checked exception.
 */
package com.beltavia.core.consistency.registry.impl;

import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.consistency.impl.ConsistencyModel;
import com.beltavia.core.consistency.registry.ConsistencyModelRegistryException;
import com.beltavia.core.consistency.registry.IConsistencyModelMarshaller;
import com.beltavia.core.util.JAXBMarshaller;

import java.net.URL;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

public class ConsistencyModelMarshaller implements IConsistencyModelMarshaller {
	/**
	 * The schema is looked up on the classpath once per marshaller instance; the caller's validate
	 * flag is passed through on each unmarshal.
	 */
	final JAXBMarshaller<ConsistencyModel> ser = new JAXBMarshaller<>(ConsistencyModel.class,
			getClass().getResource("/resources/xmlns/consistency-1.xsd"));

	@Override
	public IConsistencyModel unmarshal(URL url, boolean validate) throws ConsistencyModelRegistryException {
		try {
			return ser.unmarshal(url, validate);
		} catch (JAXBException|SAXException e) {
			// The message names the URL, and the original exception is kept as the cause.
			throw new ConsistencyModelRegistryException(
					"Could not unmarshall consistency model <" + url + ">", e);
		}
	}
}
