/*
 * Reads and writes exporter Config objects as XML through one XmlBinder built from the Config
 * class and a schema resource. read passes the stream to the binder as a StreamSource and returns
 * the unmarshalled Config. write marshals to a string and copies its UTF-8 bytes to the output.
 * Both reject a null stream first and wrap checked JAXB, parser or I/O failures in
 * RuntimeException, so callers only see unchecked exceptions.
 */
package com.beltavia.core.datamodel.export.config.jaxb.a;

import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.config.jaxb.ConfigReader;
import com.beltavia.core.datamodel.export.config.jaxb.ConfigWriter;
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

public class ConfigXmlSerializer implements ConfigWriter, ConfigReader {

    private final static String SCHEMA_PATH = "/xmlns/xml-exporter-config-1.xsd";
    
    final XmlBinder<Config> binding;
    
    public ConfigXmlSerializer() {
        // The leading slash makes getResource look up the schema from the classpath root, not from
        // this class's package.
        binding = new XmlBinder<Config>(Config.class, getClass().getResource(SCHEMA_PATH)); 
    }
    
    public void init() {
        
    }
    
    @Override
    public Config read(InputStream input) {
        if (input == null) {
            throw new IllegalArgumentException(">>input<< must not be null");
        }

        try {
            // The implicit cast to Config is outside the caught exception types, so a non-Config
            // result throws ClassCastException unwrapped.
            return binding.unmarshal(new StreamSource(input), true);
        } catch (JAXBException | SAXException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        
    }
    
    @Override
    public void write(Config config, OutputStream output) {
        if (output == null) {
            throw new IllegalArgumentException(">>output<< must not be null");
        }

        try {
            String xml = binding.marshal(config);
            // IOUtils.copy leaves the output stream open, so the caller must close it.
            IOUtils.copy(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), output);
        } catch (IOException | JAXBException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
