/*
 * Reads and writes export Config objects as XML. Both directions go through one JAXBMarshaller,
 * built for Config and the schema found on the classpath at /xmlns/xml-exporter-config-1.xsd. A
 * null stream in either direction is rejected with IllegalArgumentException. JAXB, SAX and I/O
 * failures are rethrown as an unchecked RuntimeException that keeps the original message and
 * cause.
 */
package com.beltavia.core.datamodel.export.config.jaxb.impl;

import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.config.jaxb.ConfigMarshaller;
import com.beltavia.core.datamodel.export.config.jaxb.ConfigUnmarshaller;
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

public class ConfigMarshallerImpl implements ConfigUnmarshaller, ConfigMarshaller
{

    private static final String                   SCHEMA_RESOURCE_LOCATION = "/xmlns/xml-exporter-config-1.xsd";

    final JAXBMarshaller<Config> ser                      = new JAXBMarshaller<>( Config.class, getClass().getResource( SCHEMA_RESOURCE_LOCATION ) );

    public void init()
    {
    }

    @Override
    public Config unmarshall( final InputStream in )
    {
        if ( in == null ){
            throw new IllegalArgumentException( ">>input<< must not be null" );
        }
        final Config cfg;
        try
        {
            cfg = ser.unmarshal( new StreamSource( in ), true );
        }
        catch ( JAXBException | SAXException e )
        {
            throw new RuntimeException( e.getMessage(), e );
        }
        return cfg;
    }

    @Override
    public void marshall( final Config config, final OutputStream out )
    {
        if ( out == null ){
            throw new IllegalArgumentException( ">>output<< must not be null" );
        }
        final String xml;
        try
        {
            // The Config is first rendered to a complete string, so nothing reaches the stream if
            // marshalling fails. The string is then written as UTF-8 bytes, and the stream is not
            // closed, which leaves that to the caller.
            xml = ser.marshal( config );
            IOUtils.copy( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8 ) ), out );
        }
        catch ( IOException | JAXBException e )
        {
            throw new RuntimeException( e.getMessage(), e );
        }
    }

}
