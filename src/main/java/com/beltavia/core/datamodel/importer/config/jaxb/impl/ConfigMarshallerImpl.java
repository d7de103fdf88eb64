/*
 * Converts importer configuration objects to and from XML through one JAXBMarshaller bound to the
 * Config class and the importer config schema. Reading parses the caller's stream and checks it
 * against that schema. Writing renders the object to a string first and then copies its UTF-8
 * bytes to the caller's stream. Checked JAXB, SAX and IO failures come back as RuntimeException
 * with the original message and cause.
 */
package com.beltavia.core.datamodel.importer.config.jaxb.impl;

import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.ConfigMarshaller;
import com.beltavia.core.datamodel.importer.config.jaxb.ConfigUnmarshaller;
import com.beltavia.core.util.JAXBMarshaller;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.xml.sax.SAXException;

/**
 * Service um Konfig-Elemente serialisieren/deserialisieren zu können.
 */
public class ConfigMarshallerImpl implements ConfigUnmarshaller, ConfigMarshaller {

	/**
	 * Built once when the instance is constructed and shared by both directions; the schema is
	 * looked up from the classpath root.
	 */
	final JAXBMarshaller<Config> ser = new JAXBMarshaller<Config>(Config.class, getClass().getResource("/xmlns/xml-importer-config-1.xsd"));

	public ConfigMarshallerImpl() {
	}

	public void init() {
	}

	@Override
	public Config unmarshall(final InputStream input) {
		if (null == input) {
			throw new IllegalArgumentException(">>input<< must not be null");
		}

		try {
			// Validates the instance document against the schema.
			return ser.unmarshal(new StreamSource(input), true);
		} catch (JAXBException | SAXException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public void marshall(final Config node, final OutputStream output) {
		if (null == output) {
			throw new IllegalArgumentException(">>output<< must not be null");
		}

		try {
			// The whole document is held in memory before any byte is written, so a marshal
			// failure leaves the output stream untouched.
			final String xml = ser.marshal(node);
			IOUtils.copy(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), output);
		} catch (IOException | JAXBException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
