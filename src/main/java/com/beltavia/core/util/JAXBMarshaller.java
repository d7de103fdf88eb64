package com.beltavia.core.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * Generic JAXBMarshaller. Provides fast and efficient unmarshalling and marshalling
 * of one specific type (specified in constructor).
 * 
 * Callers should keep instances of this class beyond single marshal and
 * unmarshal operations, as the JAXBContext is created once per instance.
 */
public class JAXBMarshaller<T> {
	private static final Logger LOGGER = LoggerFactory.getLogger(JAXBMarshaller.class);
	private JAXBContext m_jc;
	private final Class<T> m_targetClass;
	private final URL m_validationXSD;
	
	/**
	 * Constructor of this class. It takes the targetClass for marshalling, and, optionally,
	 * a URL to an XSD Schema-file for validation at marshalling and unmarshalling.
	 * Can be null if no validation is wanted.
	 * 
	 * @param targetClass the type of object which should be marshalled/unmarshalled
	 * @param validationXSD URL to Schema-File for validation. Can be null for no validation. 
	 */
	public JAXBMarshaller(Class<T> targetClass, URL validationXSD) {
		this.m_targetClass = targetClass;
		this.m_validationXSD = validationXSD;
	}
	
	/**
	 * helper method to get the JAXBContext. If it does not already exist, it will be built.
	 * 
	 * @return JAXBContext
	 * @throws JAXBException
	 */
	private JAXBContext getJaxbContext() throws JAXBException {
		// The context is built once, on first use, and every later call on this instance reuses
		// it.
		if (m_jc == null) {
			m_jc = JAXBContext.newInstance(m_targetClass);
		}
		return m_jc;
	}
	
	/**
	 * Unmarshal a Source (XML), typically a StreamSource, into the targetClass of the JAXBMarshaller.
	 * Validation is only performed if validate is true and if there is a XSD Schema-File defined.
	 * 
	 * @param source to unmarshal (can be anything from InputStream to j.w.Reader), typcially a StreamSource
	 * @param validate performes checks against a Schema
	 * @return T Object unmarshalled from the source
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public T unmarshal(Source source, boolean validate) throws JAXBException, SAXException {
		Unmarshaller unmarshaller = getJaxbContext().createUnmarshaller();

		if(validate){
			if (m_validationXSD == null) {
				// Asking for validation without an XSD only logs a warning, and the source is then
				// read unvalidated.
				LOGGER.warn("no xsd for validation available.");
			} else {

				SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
	
				// The XSD is parsed again on every validating call. Once the schema is set, a
				// document that does not match it makes unmarshal throw.
				Schema schema = sf.newSchema(m_validationXSD);
				unmarshaller.setSchema(schema);
			}
		}

		// Unmarshalling by declared type returns a JAXBElement, and getValue unwraps it to the
		// target object.
		Object obj = unmarshaller.unmarshal(source, m_targetClass);
		@SuppressWarnings("unchecked")
		T result = (T)JAXBIntrospector.getValue(obj);
		
		return result;
	}

	/**
	 * Unmarshal a file into the targetClass of the JAXBMarshaller.
	 * Validation is only performed if validate is true and if there is a XSD Schema-File defined.
	 * Fast and efficient unmarshalling can be done by using a BufferedReader and a StreamSource.
	 * 
	 * @param file name of the file to unmarshal
	 * @param validate performes checks against a Schema
	 * @return T Object unmarshalled from the file
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public T unmarshal(File file, boolean validate) throws JAXBException, SAXException {
		return unmarshal(new StreamSource(file), validate);
	}
	
	/**
	 * Unmarshal a URL into the targetClass of the JAXBMarshaller.
	 * Validation is only performed if validate is true and if there is a XSD Schema-File defined.
	 * Fast and efficient unmarshalling can be done by using a BufferedReader and a StreamSource.
	 * 
	 * @param url URL to unmarshal
	 * @param validate performes checks against a Schema
	 * @return T Object unmarshalled from the url
	 * @throws JAXBException
	 * @throws SAXException
	 */
	public T unmarshal(URL url, boolean validate) throws JAXBException, SAXException {
		// toExternalForm passes the URL as the system ID, so the parser opens and reads it.
		return unmarshal(new StreamSource(url.toExternalForm()), validate);
	}

    /**
	 * Marshal an object of targetClass into a String. 
	 * Formating is applied, no validation is performed.
	 * 
	 * @param content which should be marshalled (serialized into an XML String)
	 * @return marshalled String
	 * @throws JAXBException
	 */
    public String marshal(T content) throws JAXBException {
    	// This overload never validates, even when an XSD was given.
    	return marshal(content, false);
    }

	/**
	 * Marshal an object of targetClass into a String. 
	 * Formating is applied, Validation is only performed if validate is true 
	 * and if there is a XSD Schema-File defined.
	 * 
	 * @param content which should be marshalled (serialized into an XML String)
	 * @param validate performes checks against a Schema
	 * @return marshalled String
	 * @throws JAXBException
	 */
    public String marshal(T content, boolean validate) throws JAXBException {
    	
	    // The bytes are decoded as UTF-8 to match the JAXB_ENCODING set in the stream overload, so
	    // the two must change together.
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
	    // Marshal it
    	marshal(content, baos, validate);
	
	    // Create String out of it
	    return new String(baos.toByteArray(), StandardCharsets.UTF_8);
    }

	/**
	 * Marshal an object of targetClass into an OutputStream. 
	 * Formating is applied, Validation is only performed if validate is true 
	 * and if there is a XSD Schema-File defined.
	 * 
	 * @param content which should be marshalled (serialized into an XML String)
	 * @param marshallerOut OutputStream for the result
	 * @param validate performes checks against a Schema
	 * @throws JAXBException
	 */
	public void marshal(T content, OutputStream marshallerOut, boolean validate) throws JAXBException {
    	// Create the marshaller, this is the nifty little thing that will
		// actually transform the object into XML
		Marshaller marshaller = getJaxbContext().createMarshaller();
		
		// MARSHALLING PROPERTIES
		// Set the encoding of the XML to UTF-8
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		// format it nicely
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

		// validate only if desired
    	if(validate){
			if (m_validationXSD == null) {
				// As in unmarshal, a missing XSD only logs a warning, and the output is written
				// unvalidated.
				LOGGER.warn("no xsd for validation available.");
			} else {
				SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

				try {
					Schema schema = sf.newSchema(m_validationXSD);
					// MARSHALLING SHOULD BE VALIDATED
					marshaller.setSchema(schema);
				} catch (SAXException e) {
					// The SAXException is wrapped because this method declares only JAXBException,
					// so a broken XSD surfaces here as an unchecked exception, while unmarshal
					// throws SAXException.
					throw new RuntimeException("Invalid schema", e);
				}
			}
    	}
    	
    	// The result goes to the caller's stream, which is left open.
    	marshaller.marshal( content, marshallerOut);
	}

}
