/*
 * Binds XML to and from instances of one JAXB-bound type, with optional XSD validation. The File
 * and URL unmarshal overloads wrap their input in a StreamSource and pass it to the Source-based
 * method. That method reparses any stream input through a SAX reader with external entity and DTD
 * loading turned off before unmarshalling. Marshalling writes formatted UTF-8 to a stream, and the
 * String overload decodes that buffer back as UTF-8. The JAXBContext is built on the first call
 * and reused by every later call.
 */
package com.beltavia.core.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class XmlBinder<T> {

    private static final Logger LOG     = LoggerFactory.getLogger(XmlBinder.class);
    /**
     * Stays null until the first marshal or unmarshal call; getContext fills it once and later
     * calls reuse it.
     */
    private              JAXBContext context;
    private final        Class<T>    type;
    /**
     * May be null; a request to validate then only logs a warning and proceeds without a schema.
     */
    private final        URL         schemaUrl;

    public XmlBinder(Class<T> type, URL schemaUrl) {
        this.type = type;
        this.schemaUrl = schemaUrl;
    }

    private JAXBContext getContext() throws JAXBException {
        if (context == null) {
            context = JAXBContext.newInstance(type);
        }
        return context;
    }

    public T unmarshal(Source src, boolean validate) throws JAXBException, SAXException {
        final Unmarshaller unmarshaller = getContext().createUnmarshaller();
        if (validate) {
            if (schemaUrl == null) {
                LOG.warn("no xsd for validation available.");
            } else {
                final SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                // The schema is compiled anew on each validating call, and a load or parse failure
                // reaches the caller as a SAXException.
                final Schema schema = sf.newSchema(schemaUrl);
                unmarshaller.setSchema(schema);
            }
        }
        // Only StreamSource input is rewrapped; any other Source type reaches the unmarshaller
        // unchanged.
        final Source source = (src instanceof StreamSource) ? toSecureSource((StreamSource) src) : src;
        // unwrap a JAXBElement to its bound value
        return (T) JAXBIntrospector.getValue(unmarshaller.unmarshal(source, type));
    }

    /**
     * Parses stream sources with a reader that does not resolve external entities.
     */
    private static Source toSecureSource(StreamSource src) throws SAXException {
        final SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true);
        try {
            // These three settings stop the parser from fetching external general entities,
            // external parameter entities and an external DTD referenced by the document.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new SAXSource(spf.newSAXParser().getXMLReader(), SAXSource.sourceToInputSource(src));
        } catch (ParserConfigurationException e) {
            // Wrapping the configuration failure means callers only have to handle SAXException
            // and JAXBException.
            throw new SAXException(e);
        }
    }

    public T unmarshal(File src, boolean validate) throws JAXBException, SAXException {
        return unmarshal(new StreamSource(src), validate);
    }

    public T unmarshal(URL src, boolean validate) throws JAXBException, SAXException {
        // The URL is passed in string form, so the parser opens it as a system id.
        return unmarshal(new StreamSource(src.toExternalForm()), validate);
    }

    public String marshal(T src) throws JAXBException {
        // Marshals without schema validation.
        return marshal(src,false);
    }

    public String marshal(T src, boolean validate) throws JAXBException {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        marshal(src, data, validate);

        // Decoding as UTF-8 matches the JAXB_ENCODING set in the three-argument marshal.
        return new String(data.toByteArray(), StandardCharsets.UTF_8);
    }

    public void marshal(T src, OutputStream dst, boolean validate) throws JAXBException {

        final Marshaller marshaller = getContext().createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        if (validate) {
            if (schemaUrl == null) {
                LOG.warn("no xsd for validation available.");
            } else {
                final SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                try {
                    final Schema schema = sf.newSchema(schemaUrl);
                    marshaller.setSchema(schema);
                } catch (SAXException e) {
                    // Unlike unmarshal, a schema failure here is rethrown unchecked, because this
                    // method declares only JAXBException.
                    throw new RuntimeException("Invalid schema", e);
                }
            }
        }
        // dst is not closed here, so the caller keeps ownership of the stream.
        marshaller.marshal(src, dst);
    }
}
