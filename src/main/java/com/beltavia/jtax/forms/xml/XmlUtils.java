package com.beltavia.jtax.forms.xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import com.beltavia.jtax.forms.builder.IoUtils;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

@SuppressWarnings("nls")
public class XmlUtils {
    /** "xs" namespace (commonly used) */
    public static final Namespace XS_NAMESPACE = Namespace.getNamespace("xs", "http://www.w3.org/2001/XMLSchema");

    /**
     * Builds a new builder for each call, with external general entities, external parameter
     * entities and external DTD loading switched off, so parsing fetches no external content.
     */
    private static SAXBuilder newBuilder() {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder;
    }

    public static Element parseStream(InputStream source) {
        try {
            // Any exception, checked or not, is wrapped in a new RuntimeException; the returned
            // root element stays attached to its Document.
            return newBuilder().build(source).getRootElement();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Element parseFile(File file) {
        try {
            return newBuilder().build(file).getRootElement();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Element parseString(String xml) {
        try {
            return newBuilder().build(new StringReader(xml)).getRootElement();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Document parseDocumentFile(File file) {
        try {
            return newBuilder().build(file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void writeDocument(Document document, OutputStream stream) {
        try {
            XMLOutputter xmlOutputter = prettyOutputter();
            xmlOutputter.output(document, stream);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            // The stream is closed whether or not output succeeded, so callers must not write to
            // it afterwards; writeDocumentFile relies on this to close the file it opens.
            IoUtils.closeOutputStream(stream);
        }
    }

    public static void writeDocumentFile(Document document, File file) {
        try {
            writeDocument(document, new FileOutputStream(file));
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static byte[] toBytes(Document document) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeDocument(document, stream);
        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read here.
        return stream.toByteArray();
    }

    /**
     * Returns content as UTF-8 string.
     */
    public static String toXmlString(Document document) {
        // Decodes as UTF-8, matching the encoding prettyOutputter() writes.
        return IoUtils.bytesToString(toBytes(document), StandardCharsets.UTF_8);
    }

    /** Returned document is the element's if present, else a new document with element as root */
    private static Document toDocument(Element element) {
        // For an element attached to a document, the whole document is returned, so writing a
        // child element writes its entire tree, not just that element.
        return element.getDocument() != null ? element.getDocument() : new Document(element);
    }

    public static void writeElement(Element element, OutputStream stream) {
        writeDocument(toDocument(element), stream);
    }

    public static String toXmlString(Element element) {
        return toXmlString(toDocument(element));
    }

    public static byte[] toBytes(Element element) {
        return toBytes(toDocument(element));
    }

    public static void writeElementFile(Element element, File file) {
        writeDocumentFile(toDocument(element), file);
    }

    public static XMLOutputter prettyOutputter() {
        Format format = Format.getPrettyFormat();
        format.setEncoding("UTF-8");
        format.setIndent("  ");
        // Lines end with CRLF and are indented by two spaces. The declaration and its encoding are
        // kept, and empty elements are written as a single tag rather than as start and end tags.
        format.setLineSeparator("\r\n");
        format.setOmitDeclaration(false);
        format.setOmitEncoding(false);
        format.setExpandEmptyElements(false);
        return new XMLOutputter(format);
    }
}
