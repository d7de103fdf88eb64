/*
 * Writes a data model as an indented XML document through a StAX XMLStreamWriter that encodes to
 * UTF-8. The constructor writes the XML declaration, opens the root "data" element with domain and
 * upgradeLevel attributes, and writes a metadata block. Callers then use openDomain/closeDomain,
 * openScope/closeScope and the item writers, and call close last to end the root element and the
 * document. Every element goes through writeStartElement and writeEndElement, which share a stack
 * of start-line numbers to set the indentation and to decide whether an end tag gets its own line.
 * Each XMLStreamException is rethrown as an IOException carrying only its message.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.IUIStateRepository;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.IUserCommentRepository;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This type writes a DataModel as Xml.
 *
 * Characters matching ILLEGAL_XML_CHARACTERS_REGEX are removed from text content.
 */
public class XmlDataModelWriter extends AbstractXmlDataModelReaderWriter implements IDataModelWriter {
    
    /**
     * Matches any character outside the ranges XML 1.0 allows in a document: tab, line feed,
     * carriage return and the three listed code point ranges, including supplementary characters.
     */
    public static final String ILLEGAL_XML_CHARACTERS_REGEX = "[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]";

    private final static Logger LOGGER = LoggerFactory.getLogger(XmlDataModelWriter.class);

    /**
     * Written as the version attribute of the metadata/writer element.
     */
    private final static String WRITER_VERSION = "1.0";

    private final XMLStreamWriter m_writer;
    /**
     * When true, each start tag begins on a new line indented by the current nesting depth.
     */
    private final boolean m_writeFormatted = true;

    /**
     * Holds, for each open element, the line number on which its start tag was written, so its
     * size is the current nesting depth.
     */
    private final Stack<Integer> m_startElemLineNr = new Stack<Integer>();
    /**
     * Counts the newlines written so far, giving the current line number.
     */
    private int m_curLineNr = 0;

    private final String m_domainId;

    /**
     * Construct a new writer for the given output stream The domain id identifies
     * the data model we are writing to the stream.
     */
    public XmlDataModelWriter(final OutputStream out, final String domainId, final long upgradeLevel) throws IOException {
        m_domainId = domainId;

        final XMLOutputFactory factory = XMLOutputFactory.newInstance();
        try {
            // The stream writer encodes to UTF-8, the same encoding the declaration on the next
            // line names.
            m_writer = factory.createXMLStreamWriter(out, "UTF-8");
            m_writer.writeStartDocument("UTF-8", "1.0");
            // The root element stays open until close() ends it.
            writeStartElement("data");

            // The root start tag is already in the stream when this check fails.
            if (m_domainId == null) {
                throw new IOException("Must specify domain id.");
            }
            writeAttribute("domain", m_domainId);
            writeAttribute("upgradeLevel", String.valueOf(upgradeLevel));

            // Now write some metadata attributes and versions
            writeStartElement("metadata");
            {
                writeStartElement("writer");
                writeAttribute("version", WRITER_VERSION);
                // The writer element's text is the fully qualified name of this class.
                writeCharacters(XmlDataModelWriter.class.getName());
                writeEndElement();
            }
            writeEndElement();
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void close() throws IOException {
        try {
            // Ends the innermost open element, which is "data" only if every openDomain and
            // openScope call has been matched by its close call.
            writeEndElement(); // data
            m_writer.writeEndDocument();
            m_writer.close();
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Repeats the constructor's domain id and leaves the element open until closeDomain.
     */
    public void openDomain() throws IOException {
        writeStartElement("domain");
        writeAttribute("id", m_domainId);
    }

    public void closeDomain() throws IOException {
        writeEndElement();
    }

    /**
     * Writes nothing; the output carries no model id.
     */
    public void writeDomainModelId(final String modelId) throws IOException {
    }

    /**
     * Writes nothing; the root's upgradeLevel attribute comes from the constructor argument
     * instead.
     */
    public void writeUpgradeLevel(final int upgradeLevel) throws IOException {
    }

    /**
     * Writes each map entry as a "value" child with a "key" attribute and the entry's value as
     * text, in the map's iteration order; for example, {"a"="1"} becomes <version><value
     * key="a">1</value></version>. The finally blocks write end tags even when an inner write
     * throws, which keeps the line-number stack matched to the open elements.
     */
    public void writeVersion(final Map<String, String> version) throws IOException {
        writeStartElement("version");
        try {
            for (final Map.Entry<String, String> entry : version.entrySet()) {
                writeStartElement("value");
                try {
                    writeAttribute("key", entry.getKey());
                    writeCharacters(entry.getValue());
                } finally {
                    writeEndElement();
                }
            }
        } finally {
            writeEndElement();
        }
    }

    public void writeUserComments(final IUserCommentRepository repository) throws IOException {
        final Collection<IUserComment> comments = repository.queryAll();
        // With no comments, no "userComments" element is written at all.
        if (!comments.isEmpty()) {
            writeStartElement("userComments");
            try {
                for (final IUserComment comment : comments) {
                    writeStartElement("entry");
                    try {
                        writeAttribute("key", comment.getLocalKey());
                        writeAttribute("form", comment.getFormId());
                        writeAttribute("page", String.valueOf(comment.getPageIndex()));
                        writeAttribute("scope", comment.getScopeId().toString());
                        final RectangleInfo bounds = comment.getBounds();
                        // The bounds are narrowed to float and written with String.valueOf, so 10
                        // becomes "10.0".
                        writeAttribute("x", (float) bounds.getX());
                        writeAttribute("y", (float) bounds.getY());
                        writeAttribute("w", (float) bounds.getWidth());
                        writeAttribute("h", (float) bounds.getHeight());
                        // A null comment value leaves the entry element with no text.
                        writeCharacters(comment.getValue());
                    } finally {
                        writeEndElement();
                    }
                }
            } finally {
                writeEndElement();
            }
        }
    }

    public void writeUIState(final IUIStateRepository states) throws IOException {
        final Set<String> keys = states.getKeys();
        // With no keys, the "uiState" element is left out entirely.
        if (!keys.isEmpty()) {
            writeStartElement("uiState");
            try {
                for (final String key : keys) {
                    writeStartElement("entry");
                    try {
                        writeAttribute("key", key);
                        writeCharacters(states.get(key));
                    } finally {
                        writeEndElement();
                    }
                }

            } finally {
                writeEndElement();
            }
        }

    }

    /**
     * Leaves the scope element open; it must be matched by closeScope before the enclosing domain
     * is closed.
     */
    public void openScope(final IScope scope) throws IOException {
        writeStartElement("scope");
        writeAttribute("id", scope.getId().toString());
        writeAttribute("active", Boolean.toString(scope.isActive()));
        writeAttribute("enabled", Boolean.toString(scope.isEnabled()));
        writeAttribute("empty", Boolean.toString(scope.isEmpty()));
        writeAttribute("fixed", Boolean.toString(scope.isFixed()));
    }

    public void closeScope() throws IOException {
        writeEndElement();
    }

    public void writeDateItem(final IDataItem item) throws IOException {
        // Dates use the m_dateConverter field, while the other simple item kinds use
        // s_defaultConverter.
        writeSimpleDataItem(item, "date", m_dateConverter);
    }

    public void writeBooleanItem(final IDataItem item) throws IOException {
        writeSimpleDataItem(item, "boolean", s_defaultConverter);
    }

    /**
     * Writes the item's attributes first, because StAX accepts attributes only before any child or
     * text. Then come the unkeyed value, each keyed value and each property, all inside one
     * element named by elemName.
     */
    private void writeSimpleDataItem(final IDataItem item, final String elemName, final IValueConverter converter)
            throws IOException {
        writeStartElement(elemName);
        try {
            writeDataItemAttributes(item);

            writeSimpleValue(item, null, converter);
            for (final String key : item.getValueKeys()) {
                writeSimpleValue(item, key, converter);
            }

            for (final String key : item.getPropertyKeys()) {
                writeProperty(item, key);
            }
        } finally {
            writeEndElement();
        }
    }

    /**
     * A null key selects the item's main value and leaves out the "key" attribute. When the
     * converter returns null, no "value" element is written, so an absent value leaves no trace in
     * the output.
     */
    private void writeSimpleValue(final IDataItem item, final String key, final IValueConverter converter)
            throws IOException {
        final Object value;
        if (key != null) {
            value = item.getValue(key);
        } else {
            value = item.getValue();
        }
        final String strValue = converter.convertToStr(value);
        if (strValue != null) {
            writeStartElement("value");
            try {
                if (key != null) {
                    writeAttribute("key", key);
                }
                writeCharacters(strValue);
            } finally {
                writeEndElement();
            }
        }
    }

    /**
     * Unlike values, a property element is always written, with no text when the property is null.
     */
    private void writeProperty(final IDataItem item, final String key) throws IOException {
        writeStartElement("property");
        try {
            writeAttribute("key", key);
            final String prop = item.getProperty(key);
            if (prop != null) {
                writeCharacters(prop);
            }
        } finally {
            writeEndElement();
        }
    }

    private void writeDataItemAttributes(final IDataItem item) throws IOException {
        writeAttribute("id", item.getId());
        writeAttribute("enabled", Boolean.toString(item.isEnabled()));
        writeAttribute("active", Boolean.toString(item.isActive()));
        writeAttribute("overridden", Boolean.toString(item.isOverridden()));
        writeAttribute("calculated", Boolean.toString(item.isCalculated()));
        // "default" appears only when the item is default, because the three-argument
        // writeAttribute skips a value equal to false.
        writeAttribute("default", item.isDefault(), false);
    }

    public void writeStringItem(final IDataItem item) throws IOException {
        writeSimpleDataItem(item, "string", s_defaultConverter);
    }

    public void writeDecimalItem(final IDataItem item) throws IOException {
        writeSimpleDataItem(item, "decimal", s_defaultConverter);
    }

    public void writeListItem(final IScopeList item) throws IOException {
        writeStartElement("list");
        try {
            // dataitem
            writeDataItemAttributes(item);

            // The nextidx attribute is written only for lists that also implement the reader's
            // readable list type.
            if (item instanceof IDataModelReader.IReadableScopeList) {
                writeAttribute("nextidx",
                        Integer.toString(((IDataModelReader.IReadableScopeList) item).getNextIndex()));
            }

            // Each list element is written as a "value" element whose text is the scope id's
            // string form.
            for (final IScopeId scopeId : item.elements()) {
                writeStartElement("value");
                writeCharacters(scopeId.toString());
                writeEndElement();
            }

            for (final String key : item.getPropertyKeys()) {
                writeProperty(item, key);
            }
        } finally {
            writeEndElement();
        }
    }

    // Low level writers
    private void writeNewLine() throws XMLStreamException {
        // Every newline goes through here so that m_curLineNr stays equal to the number of lines
        // written.
        m_writer.writeCharacters("\n");
        m_curLineNr++;
    }

    private void writeStartElement(final String localName) throws IOException {
        try {
            if (m_writeFormatted) {
                writeNewLine();
                writeIndent();
                m_startElemLineNr.push(m_curLineNr);
            }

            m_writer.writeStartElement(localName);
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeEndElement() throws IOException {
        try {
            if (m_writeFormatted) {
                // An element whose start line is still the current line had no nested start tags,
                // so its end tag stays on that line, as in <writer version="1.0">...</writer>.
                // When metadata closes, its pushed 2 differs from the current 3, so a newline and
                // two spaces (depth 1 after the pop) come before </metadata>.
                if (m_curLineNr != m_startElemLineNr.pop()) {
                    writeNewLine();
                    writeIndent();
                }
            }
            m_writer.writeEndElement();
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeIndent() throws XMLStreamException {
        // Writes two spaces for each entry on the stack.
        for (int i = 0; i < m_startElemLineNr.size(); i++) {
            m_writer.writeCharacters("  ");
        }
    }

    /**
     * As with every attribute writer here, this must be called right after a start element and
     * before any text or child.
     */
    private void writeAttribute(final String localName, final String value) throws IOException {
        try {
            m_writer.writeAttribute(localName, value);
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeAttribute(final String localName, final float value) throws IOException {
        try {
            m_writer.writeAttribute(localName, String.valueOf(value));
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeAttribute(final String localName, final boolean value, final boolean defaultValue)
            throws IOException {
        try {
            // An attribute equal to its default is left out, so a reader must treat a missing
            // attribute as the default.
            if (value != defaultValue) {
                m_writer.writeAttribute(localName, Boolean.toString(value));
            }
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Removes characters matching ILLEGAL_XML_CHARACTERS_REGEX before writing the text. A null
     * text, such as a comment whose text was cleared, leaves the element empty.
     */
    private void writeCharacters(String text) throws IOException {
        if (text == null) {
            return;
        }
        try {
            text = text.replaceAll(ILLEGAL_XML_CHARACTERS_REGEX, "");
            m_writer.writeCharacters(text);
        } catch (final XMLStreamException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Converts ByteArray to string
     */
    public static String getXmlString(final byte[] byteArray) throws UnsupportedEncodingException {
        // Static and independent of any writer state; the charset-name constructor of String
        // declares UnsupportedEncodingException.
        return new String(byteArray, "UTF-8");
    }

}
