/*
 * Turns a JAXB object into an XML string and validates an XML string against a Schema. marshal()
 * fills the xml field, which validate() then reads, so the usual order is setJaxbObject(),
 * marshal(), then setSchema() or loadSchema(), then validate(); setXml() can replace the first two
 * steps. validate() gathers warnings and errors into lists instead of stopping at the first one.
 * It then throws the exception built by failureFactory, whose default joins the described
 * problems, each with its line and column and, where it can be found, an element name.
 */
package com.beltavia.jtax.forms.xml;

import com.beltavia.jtax.forms.builder.Checks;
import com.beltavia.jtax.forms.builder.PageMetrics.ThrowingFunction;
import com.beltavia.jtax.util2.TextUtils;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public final class XmlValidator {
    private static final Logger logger = LoggerFactory.getLogger(XmlValidator.class.getName());
    private Object jaxbObject = null;
    private Charset encoding = StandardCharsets.UTF_8;
    private String schemaLocation = null;
    /**
     * When true, marshal() re-parses its plain output and prints it again with format.
     */
    private boolean formatted = true;
    private Format format = null;
    private String xml = null;
    private Schema schema = null;
    /**
     * When set, warnings fail validation as errors do and are listed in the default failure
     * message.
     */
    private boolean failOnWarnings = false;
    private boolean logFailures = true;
    /**
     * Receives this validator after a failed validate(); the exception it returns is logged when
     * logFailures is set, then thrown.
     */
    private ThrowingFunction<XmlValidator, Exception> failureFactory = v -> buildFailure(v);
    private List<Exception> warnings = new ArrayList<>();
    private List<Exception> errors = new ArrayList<>();

    public XmlValidator() {
        // Sets a JVM-wide system property on every construction, which affects all JAXB use in the
        // process, not only this instance.
        System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
        format = Format.getPrettyFormat();
        format.setEncoding(encoding.name());
        format.setOmitEncoding(false);
        format.setOmitDeclaration(false);
        format.setIndent("  ");
        format.setLineSeparator("\r\n");
        format.setExpandEmptyElements(false);
        // TRIM strips leading and trailing whitespace from text content when the formatted output
        // is printed.
        format.setTextMode(Format.TextMode.TRIM);
    }

    public void setJaxbObject(Object jaxbObject) {
        this.jaxbObject = jaxbObject;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public void setSchema(Schema schema) {
        this.schema = schema;
    }

    /**
     * Compiles with a new default SchemaFactory, so the schema's imports and includes are not
     * resolved through SchemaCatalog.
     */
    public void loadSchema(String resourceName) {
        try {
            Schema s = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema")
                    .newSchema(new StreamSource(this.getClass().getResourceAsStream(resourceName)));
            this.setSchema(s);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public String marshal() throws Exception {
        Checks.requireNonNull(jaxbObject, "m_jaxbObject");
        Class<?> jaxbObjectClass = jaxbObject.getClass();
        Class<?> xmlRootSuper = jaxbObjectClass.getSuperclass();
        if (jaxbObjectClass.isAnnotationPresent(XmlRootElement.class)
                && xmlRootSuper.isAnnotationPresent(XmlRootElement.class)) {
            // annotated subclass of an annotated root element: no special handling
        }
        JAXBContext jContext;
        // A JAXBElement carries its own element name, so the context is built from its declared
        // type; any other object needs its class annotated with @XmlRootElement.
        if (jaxbObject instanceof JAXBElement) {
            Class<?> declaredType = ((JAXBElement<?>) jaxbObject).getDeclaredType();
            jContext = JAXBContext.newInstance(declaredType);
        } else {
            // if the object is not a JAXBElement object, the
            // object's class must be a valid XmlRootElement
            if (jaxbObjectClass.isAnnotationPresent(XmlRootElement.class)) {
                jContext = JAXBContext.newInstance(jaxbObjectClass);
            } else {
                throw new RuntimeException("The jaxb object ( " + jaxbObjectClass.getName() + ") to marshal"
                        + " is neither an instance of JAXBElement nor annotated with @XmlRootElement."
                        + " Use the corresponding (generated) ObjectFactory to wrap the instance without"
                        + " @XmlRootElement annotation inside a JAXBElement.");
            }
        }
        Marshaller m = jContext.createMarshaller();
        // encoding is read on each call, so a setEncoding() after construction still applies here
        // and to the formatted declaration below.
        m.setProperty(Marshaller.JAXB_ENCODING, encoding.name());
        // The no-namespace schema location is written only when a non-blank value was set.
        if (TextUtils.isNotBlank(schemaLocation)) {
            m.setProperty(Marshaller.JAXB_NO_NAMESPACE_SCHEMA_LOCATION, schemaLocation);
        }
        // Marshals without formatting; any layout comes from the JDOM pass below, so it follows
        // format.
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
        StringWriter writer = new StringWriter();
        m.marshal(jaxbObject, writer);
        xml = writer.toString();

        if (formatted) {
            format.setEncoding(encoding.name());
            XMLOutputter outputter = new XMLOutputter(format);
            // The re-parse uses the same external-entity and DTD settings as
            // XmlUtils.newBuilder().
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document document = builder.build(new StringReader(xml));
            StringWriter out = new StringWriter();
            outputter.output(document, out);
            xml = out.toString();
        }
        return xml;
    }

    public void validate() throws Exception {
        Checks.requireNonNull(xml, "m_xml");
        Checks.requireNonNull(schema, "m_schema");

        // Cleared first so the lists returned by getErrors() and getWarnings() describe only the
        // latest run; those getters return these same lists, not copies.
        warnings.clear();
        errors.clear();

        try {
            Validator validator = schema.newValidator();

            // Collecting problems instead of throwing lets one pass report all of them.
            validator.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning(SAXParseException e) throws SAXException {
                    warnings.add(e);
                }

                @Override
                public void error(SAXParseException e) throws SAXException {
                    errors.add(e);
                }

                @Override
                public void fatalError(SAXParseException e) throws SAXException {
                    errors.add(e);
                }
            });
            validator.validate(new StreamSource(new StringReader(xml)));
        } catch (Exception e) {
            // An exception thrown by the validator itself, such as one for unparsable XML, is
            // recorded as an error and goes through the same failure path.
            errors.add(e);
        }
        if (isValid()) {
            return;
        }
        Exception failure = failureFactory.apply(this);
        if (logFailures) {
            logger.warn("XML validation failed", failure);
        }
        throw failure;
    }

    /**
     * Any error fails validation; warnings fail it only when failOnWarnings is set.
     */
    private boolean isValid() {
        if (errors.size() > 0) {
            return false;
        }
        if (failOnWarnings && warnings.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Builds one described problem per CRLF-separated line, errors first and then warnings when
     * they count, and trims the last separator.
     */
    private Exception buildFailure(XmlValidator v) {
        String failureDetails = ""; //$NON-NLS-1$
        for (Exception e : errors) {
            failureDetails += describe(e) + "\r\n";
        }

        if (failOnWarnings) {
            for (Exception e : warnings) {
                failureDetails += describe(e) + "\r\n"; //$NON-NLS-1$
            }
        }
        failureDetails = failureDetails.trim();
        return new Exception(failureDetails);
    }

    /**
     * Exceptions that are not parse exceptions contribute only their localized message.
     */
    private String describe(Exception e) {
        String msg;
        if (e instanceof SAXParseException) {
            SAXParseException pe = (SAXParseException) e;
            int lineNumber = pe.getLineNumber();
            int columnNumber = pe.getColumnNumber();
            msg = "SAXException line number: " + lineNumber + ", column number:  " + columnNumber; //$NON-NLS-1$ //$NON-NLS-2$
            // Splits on CRLF, the separator marshal() writes, to fetch the reported line; a line
            // number below one or past the last line leaves only the position in the message.
            String[] lines = xml.split("\r\n");
            if (lineNumber > 0 && lines.length >= lineNumber) {
                String line = lines[lineNumber - 1];
                // If the reported column sits just after a '>', walk back to the preceding '/' or
                // '<' to name the element. E.g. "<a>x</b>" at column 9: '>' is at index 7 and '/'
                // at index 5, giving "b". An empty element "<a />" ends before its own '/'.
                if (columnNumber > 4 && line.length() >= columnNumber - 1 && line.charAt(columnNumber - 2) == '>') {
                    // With "<a/>" at column 5, '>' is at index 3 and '/' at index 2, so end is 2
                    // and the loop finds '<' at index 0, giving "a".
                    int end = line.charAt(columnNumber - 3) == '/' ? columnNumber - 3 : columnNumber - 2;
                    // If no '/' or '<' comes before end, no name is added and only the position is
                    // reported.
                    for (int i = end - 1; i >= 0; i--) {
                        if (line.charAt(i) == '/' || line.charAt(i) == '<') {
                            msg += " element '" + line.substring(i + 1, end).trim() + "'"; //$NON-NLS-1$
                            return msg;
                        }
                    }
                }
            }
        } else {
            msg = e.getLocalizedMessage();
        }
        return msg;
    }

    public String getXml() {
        return xml;
    }

    public List<Exception> getErrors() {
        return errors;
    }

    public List<Exception> getWarnings() {
        return warnings;
    }

    public void setLogFailures(boolean logFailures) {
        this.logFailures = logFailures;
    }

    public boolean isFailOnWarnings() {
        return failOnWarnings;
    }

    public void setFailOnWarnings(boolean failOnWarnings) {
        this.failOnWarnings = failOnWarnings;
    }

    public Format getFormat() {
        return format;
    }

    public void setEncoding(Charset encoding) {
        this.encoding = encoding;
    }

    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    public void setFailureFactory(ThrowingFunction<XmlValidator, Exception> failureFactory) {
        this.failureFactory = failureFactory;
    }
}
