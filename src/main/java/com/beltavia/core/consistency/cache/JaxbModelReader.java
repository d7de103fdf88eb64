/*
 * Turns a URL into a ConsistencyModel by unmarshalling XML with JAXB against a schema on the
 * classpath, validating it when asked. JAXB and SAX errors are rethrown as ModelLoadException
 * naming the URL.
 */
package com.beltavia.core.consistency.cache;

import com.beltavia.core.consistency.Consistency;
import com.beltavia.core.consistency.loader.ModelLoadException;
import com.beltavia.core.consistency.loader.ModelReader;
import com.beltavia.core.consistency.impl.ConsistencyModel;
import com.beltavia.core.xml.JaxbUnmarshaller;

import java.net.URL;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

/**
 * reads a {@link ConsistencyModel} from a {@link URL}
 */
public class JaxbModelReader implements ModelReader
{
	/**
	 * Built once for each reader and reused by every load.
	 */
	final JaxbUnmarshaller<ConsistencyModel> jaxb =
	new JaxbUnmarshaller<ConsistencyModel>(ConsistencyModel.class, getClass()
		.getResource("/resources/xmlns/consistency-1.xsd"));

	/* (non-Javadoc)
	 * @see com.beltavia.core.consistency.loader.ModelReader#load(java.net.URL, boolean)
	 */
	@Override
	public Consistency load(URL url, boolean validate) throws ModelLoadException
	{
		try
		{
			return jaxb.unmarshal(url, validate);
		}
		catch(JAXBException | SAXException e)
		{
			throw new ModelLoadException("Could not unmarshall consistency model <" + url + ">", e);
		}
	}

}
