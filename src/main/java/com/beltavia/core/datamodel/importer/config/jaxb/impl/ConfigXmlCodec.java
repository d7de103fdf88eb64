/*
 * Converts Config objects to and from XML through one shared binder tied to the bundled
 * importer-config schema. Read validates against that schema, write marshals to a string and
 * copies its UTF-8 bytes out.
 */
package com.beltavia.core.datamodel.importer.config.jaxb.impl;

import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.ConfigWriter;
import com.beltavia.core.datamodel.importer.config.jaxb.ConfigReader;
import com.beltavia.core.util.XmlBinder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.xml.sax.SAXException;

public class ConfigXmlCodec implements ConfigWriter, ConfigReader
{
	/**
	 * Built once per codec instance, with the schema located on the classpath relative to this
	 * class.
	 */
	final XmlBinder<Config> binder = new XmlBinder<>( Config.class, getClass().getResource( "/xmlns/xml-importer-config-1.xsd" ) );

	public void init() {
		// nothing to do
	}

	@Override
	public Config read( InputStream anInputStream ) {
		// Null input is rejected before any parsing starts.
		if ( anInputStream == null )
			throw new IllegalArgumentException( ">>input<< must not be null" );

		try 
		{
			// unmarshal with schema validation enabled
			return binder.unmarshal( new StreamSource( anInputStream ), true );
		}
		catch ( JAXBException | SAXException e ) {
			// Wrapping keeps the method free of checked exceptions while preserving message and
			// cause.
			throw new RuntimeException( e.getMessage(), e );
		}
	}

	@Override
	public void write( Config aConfig, OutputStream anOutputStream ) {
		if ( anOutputStream == null )
			throw new IllegalArgumentException( ">>output<< must not be null" );

		try {
			String output = binder.marshal( aConfig );

			// The stream is neither flushed nor closed here, so the caller keeps ownership.
			IOUtils.copy( new ByteArrayInputStream( output.getBytes( StandardCharsets.UTF_8 ) ), anOutputStream );
		}
		catch ( IOException | JAXBException e ) {
			throw new RuntimeException( e.getMessage(), e );
		}

	}
}
