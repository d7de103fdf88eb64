/*
 * Reads a data model from an XML stream with a StAX cursor and replays it into a ModelBuilder. The
 * constructor parses only up to the root data element and captures its domain and upgrade level.
 * load then walks the remaining top-level sections and hands each one to a reader method, which
 * descends into scopes, items, lists, annotations and properties. All these methods share the
 * single reader cursor, so each must leave it on its element's end tag for the caller's loop to
 * continue. Apart from the root, unexpected tags do not stop the load, while malformed XML
 * surfaces as an IOException.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.DataItem;
import com.beltavia.core.datamodel.DataModelLoader;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.ListValue;
import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.Scope;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This is the simple XML model reader. */
public class XmlDataModelReader extends XmlWriterBase implements DataModelLoader {
    /**
     * Flags are set only when an attribute equals this text exactly, so "TRUE", "1" and a missing
     * attribute all read as false.
     */
    private static final String TRUE_TEXT = Boolean.TRUE.toString();
    private static final Logger LOG = LoggerFactory.getLogger(XmlDataModelReader.class);
    /**
     * One cursor shared by every read method; load closes it on exit.
     */
    private final XMLStreamReader reader;
    /**
     * Comes from the root data element's domain attribute, or from the first domain element's id
     * when the root had none. It stays null if neither gives one.
     */
    private String domain;
    /**
     * Set from the version attribute of a writer element inside metadata, and null when there is
     * none.
     */
    private String writerVersion;
    /**
     * Stays 0 when the root has no upgradeLevel attribute or an empty one.
     */
    private int upgradeLevel;

    /**
     * Creates a new reader.
     * 
     * @param source
     * @throws IOException
     *             If the stream doesn't correspond to a XML document.
     */
    public XmlDataModelReader(InputStream source) throws IOException {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // no DTDs or external entities are resolved while reading
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        try {
            this.reader = factory.createXMLStreamReader(source, "UTF-8");
            // Consumes the stream only up to the root start tag, so getDomain already answers
            // before load is called. A stream whose first element is not data, or that has no
            // element at all, fails here.
            readHeader();
        } catch (XMLStreamException ex) {
            // Only the message is carried over; the XMLStreamException is not attached as the
            // cause.
            throw new IOException(ex.getMessage());
        }
    }

    @Override
    public void load(ModelBuilder builder) throws IOException {
        long t1 = System.currentTimeMillis();
        // reset comes first, and then the upgrade level parsed by the constructor is applied,
        // before any section is read.
        builder.reset();
        builder.setUpgradeLevel(upgradeLevel);
        try {
            while (reader.hasNext()) {
                // Dispatches on the children of data. The header already consumed the data start
                // tag, so the END_ELEMENT expected here is data's own.
                switch (reader.next()) {
                case XMLStreamConstants.START_ELEMENT: {
                    String tag = reader.getLocalName();
                    if ("userComments".equals(tag)) {
                        readUserComments(builder);
                    } else if ("uiState".equals(tag)) {
                        readUiState(builder);
                    } else if ("metadata".equals(tag)) {
                        readMetadata();
                    } else if ("domain".equals(tag)) {
                        readDomain(builder);
                    } else {
                        // An unknown section is not skipped as a whole: its children and its end
                        // tag arrive in this same loop and are logged one by one.
                        LOG.error("Unexpected tag <{}>", tag);
                    }
                    break;
                }
                case XMLStreamConstants.END_ELEMENT: {
                    String tag = reader.getLocalName();
                    if ("data".equals(tag)) {
                        // end of document.
                    } else {
                        LOG.error("Unexpected tag <{}>", tag);
                    }
                    break;
                }
                case XMLStreamConstants.END_DOCUMENT:
                    break;
                }
            }
            // The dirty flag is cleared after the flush and after all reading. Setters used while
            // reading, such as PropertyStore.put and AnnotationImpl's setText and setBounds, can
            // mark the model dirty.
            builder.flushChanges();
            builder.setDirty(false);
        } catch (XMLStreamException ex) {
            // On malformed XML the builder is switched into import mode before the failure is
            // rethrown with its cause attached.
            builder.startImport();
            throw new IOException(ex.getMessage(), ex);
        } finally {
            long t2 = System.currentTimeMillis();
            LOG.trace("Data model load time = {} msecs", t2 - t1);
            // The stream reader is closed on every exit, so each
            // instance serves a single load.
            try {
                reader.close();
            } catch (XMLStreamException ex) {
                LOG.warn("Error closing XML Stream.");
            }
        }
    }

    @Override
    public String getDomain() {
        return domain;
    }

    /**
     * Advances to the first start tag, which must be data. Its attributes are read while the
     * cursor is still on that tag, and the method returns with the cursor left there. Example:
     * <data domain="x" upgradeLevel="3"> sets domain to x and upgradeLevel to 3.
     */
    private void readHeader() throws XMLStreamException {
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT:
                String tag = reader.getLocalName();
                if ("data".equals(tag)) {
                    domain = reader.getAttributeValue(null, "domain");
                    String level = reader.getAttributeValue(null, "upgradeLevel");
                    if (level != null && level.length() > 0) {
                        upgradeLevel = Integer.parseInt(level);
                    }
                } else {
                    throw new XMLStreamException("Unexpected tag <" + tag + ">");
                }
                return;
            case XMLStreamConstants.END_DOCUMENT:
                // Reached when the document holds no element at all.
                throw new XMLStreamException("Unexpected");
            }
        }
    }

    private void readListItem(ModelBuilder builder, ListValue list) throws XMLStreamException {
        // The element text is a node key. It is resolved through the builder, and the node is
        // inserted at the index that list.size2() returns.
        String ref = reader.getElementText();
        Node node = builder.resolveNode(ref);
        list.addAt(list.size2(), node);
    }

    private void readItemValue(DataItem item) throws XMLStreamException {
        // DATE items are parsed with DATE_CONVERTER and every other item type with
        // STRING_CONVERTER.
        ValueStrategy strategy =
                item.getItemType() == ItemType.DATE ? DATE_CONVERTER : STRING_CONVERTER;
        String qualifier = reader.getAttributeValue(null, "key");
        // Without a key attribute the text becomes the item's value. With one, for example
        // key="exact", the text is stored as the property of that name instead.
        if (qualifier == null) {
            item.setValue(strategy.parse(reader.getElementText(),
                    item.getItemType()));
        } else {
            item.setProperty(qualifier,
                    strategy.parse(reader.getElementText(),
                            item.getItemType()));
        }
    }

    private void readMetadata() throws XMLStreamException {
        // Inside metadata only writer elements are examined; every other tag is passed over
        // without a log entry. The loop stops at the metadata end tag.
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT:
                if ("writer".equals(reader.getLocalName())) {
                    this.writerVersion = reader.getAttributeValue(null, "version");

                }
                break;
            case XMLStreamConstants.END_ELEMENT:
                if ("metadata".equals(reader.getLocalName())) {
                    return;
                }
                break;
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }

    private void readVersion(ModelBuilder builder) throws XMLStreamException {
        // Collects each value element into a map keyed by its key attribute. A repeated key keeps
        // the last text, and a missing key is stored under null, which HashMap allows.
        Map<String, String> meta = new HashMap<String, String>();
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT: {
                String tag = reader.getLocalName();
                if ("value".equals(tag)) {
                    String key = reader.getAttributeValue(null, "key");
                    String value = reader.getElementText();
                    meta.put(key, value);
                } else {
                    LOG.warn("Unexpected tag <{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_ELEMENT: {
                String tag = reader.getLocalName();
                // The map reaches the builder only when </version> is met. A premature end returns
                // without setting it.
                if ("version".equals(tag)) {
                    // end version tag.
                    builder.setMetadata(meta);
                    return;
                } else {
                    LOG.warn("Unexpected end tag </{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }

    /**
     * All attributes are read before getElementText, because that call moves the cursor to the
     * entry's end tag, where they are no longer available. The annotation is registered through
     * add first and only then given its bounds and text.
     */
    private void readAnnotation(ModelBuilder builder) throws XMLStreamException {
        String name = reader.getAttributeValue(null, "key");
        String type = reader.getAttributeValue(null, "form");
        int page = Integer.parseInt(reader.getAttributeValue(null, "page"));
        Node node = builder.resolveNode(reader.getAttributeValue(null, "scope"));
        Annotation ref = builder.getAnnotations().add(name, type, page, node);
        float x = Float.parseFloat(reader.getAttributeValue(null, "x"));
        float y = Float.parseFloat(reader.getAttributeValue(null, "y"));
        float w = Float.parseFloat(reader.getAttributeValue(null, "w"));
        float h = Float.parseFloat(reader.getAttributeValue(null, "h"));
        ref.setBounds(new Bounds(x, y, w, h));
        String value = reader.getElementText();
        ref.setText(value);
    }

    private void readProperty(ModelBuilder builder) throws XMLStreamException {
        String key = reader.getAttributeValue(null, "key");
        builder.getProperties().put(key, reader.getElementText());
    }

    private void readItemProperty(DataItem item) throws XMLStreamException {
        String key = reader.getAttributeValue(null, "key");
        // A property element without a key is left unread: its text is not consumed and the cursor
        // stays on its start tag.
        if (key != null) {
            item.setTextProperty(key, reader.getElementText());
        }
    }

    /**
     * Creates the item under its id and applies its flags from the start tag's attributes, then
     * reads its value and property children. Both child readers consume up to the child's end tag,
     * so the next END_ELEMENT this loop sees is the item's own, which ends it. Other child tags
     * are ignored without a log entry.
     */
    private void readItem(Scope scope, ItemType type) throws XMLStreamException {
        String name = reader.getAttributeValue(null, "id");
        DataItem item = scope.createItem(type, name);
        readFlags(item);
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT: {
                String tag = reader.getLocalName();
                if ("value".equals(tag)) {
                    readItemValue(item);
                } else if ("property".equals(tag)) {
                    readItemProperty(item);
                }
                break;
            }
            case XMLStreamConstants.END_ELEMENT:
                return;
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }

    /**
     * The list is fetched with getList rather than created. It must also be a ListBuilder, because
     * the next index is set through that interface; any other implementation fails here with a
     * ClassCastException.
     */
    private void readList(ModelBuilder builder, Scope scope) throws XMLStreamException {
        String name = reader.getAttributeValue(null, "id");
        ListValue list = scope.getList(name);
        readFlags(list);
        // nextidx is read while the cursor is still on the list start tag, before any child moves
        // it.
        readNextIndex((ListBuilder) list);
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT: {
                String tag = reader.getLocalName();
                if ("value".equals(tag)) {
                    readListItem(builder, list);
                } else if ("property".equals(tag)) {
                    readItemProperty(list);
                } else {
                    LOG.warn("Unexpected tag <{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_ELEMENT: {
                String tag = reader.getLocalName();
                if ("list".equals(tag)) {
                    return;
                } else {
                    LOG.warn("Unexpected end tag </{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }

    /**
     * A missing nextidx leaves the list's next index untouched. A non-numeric one, for example
     * nextidx="abc", is logged and likewise ignored.
     */
    private void readNextIndex(ListBuilder list) {
        String nextIndex = reader.getAttributeValue(null, "nextidx");
        if (nextIndex != null) {
            try {
                list.setNextIndex(Integer.parseInt(nextIndex));
            } catch (NumberFormatException ex) {
                LOG.warn("unexpected", ex);
            }
        }
    }

    /**
     * All five flags are overwritten, so an absent attribute clears a flag rather than keeping its
     * earlier state.
     */
    private void readFlags(DataItem item) {
        String enabled = reader.getAttributeValue(null, "enabled");
        item.setEnabled(TRUE_TEXT.equals(enabled));

        String active = reader.getAttributeValue(null, "active");
        item.setActive(TRUE_TEXT.equals(active));

        String overridden = reader.getAttributeValue(null, "overridden");
        item.setOverridden(TRUE_TEXT.equals(overridden));

        String calculated = reader.getAttributeValue(null, "calculated");
        item.setCalculated(TRUE_TEXT.equals(calculated));

        String isDefault = reader.getAttributeValue(null, "default");
        item.setDefault(TRUE_TEXT.equals(isDefault));
    }

    /**
     * Resolves the scope's node from its id, creates the scope through the builder and sets its
     * four flags by the same exact-"true" rule. Child tags decimal, date, string and boolean
     * become items of the matching ItemType, a list tag goes to readList, and the loop ends at
     * </scope>.
     */
    private void readScope(ModelBuilder builder) throws XMLStreamException {
        Node node = builder.resolveNode(reader.getAttributeValue(null, "id"));
        Scope scope = builder.createScope(node);

        String active = reader.getAttributeValue(null, "active");
        scope.setActive(TRUE_TEXT.equals(active));

        String enabled = reader.getAttributeValue(null, "enabled");
        scope.setEnabled(TRUE_TEXT.equals(enabled));

        String empty = reader.getAttributeValue(null, "empty");
        scope.setEmpty(TRUE_TEXT.equals(empty));

        String fixed = reader.getAttributeValue(null, "fixed");
        scope.setFixed(TRUE_TEXT.equals(fixed));

        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT: {
                String tag = reader.getLocalName();
                if ("decimal".equals(tag)) {
                    readItem(scope, ItemType.DECIMAL);
                } else if ("date".equals(tag)) {
                    readItem(scope, ItemType.DATE);
                } else if ("string".equals(tag)) {
                    readItem(scope, ItemType.STRING);
                } else if ("boolean".equals(tag)) {
                    readItem(scope, ItemType.BOOLEAN);
                } else if ("list".equals(tag)) {
                    readList(builder, scope);
                } else {
                    LOG.warn("Unexpected tag: <{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_ELEMENT: {
                String tag = reader.getLocalName();
                if ("scope".equals(tag)) {
                    return;
                } else {
                    LOG.warn("Unexpected end tag: </{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }

    /**
     * A domain id only fills in a domain that neither the root nor an earlier domain element has
     * set. setDomain is then called with the resulting value, possibly null. Example: a root with
     * domain="a" followed by <domain id="b"> keeps a.
     */
    private void readDomain(ModelBuilder builder)
            throws XMLStreamException {
        String domainId = reader.getAttributeValue(null, "id");
        if (domainId != null && domain == null) {
            domain = domainId;
        }
        builder.setDomain(domain);
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT: {
                String tag = reader.getLocalName();
                if ("scope".equals(tag)) {
                    readScope(builder);
                } else if ("version".equals(tag)) {
                    readVersion(builder);
                } else {
                    LOG.warn("Unexpected tag: <{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_ELEMENT: {
                String tag = reader.getLocalName();
                if ("domain".equals(tag)) {
                    return;
                } else {
                    LOG.warn("Unexpected end tag: </{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }

    /**
     * Each entry inside userComments becomes one annotation through readAnnotation.
     */
    private void readUserComments(ModelBuilder builder) throws XMLStreamException {
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT: {
                String tag = reader.getLocalName();
                if ("entry".equals(tag)) {
                    readAnnotation(builder);
                } else {
                    LOG.warn("Unexpected tag: <{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_ELEMENT: {
                String tag = reader.getLocalName();
                if ("userComments".equals(tag)) {
                    return;
                } else {
                    LOG.warn("Unexpected end tag: </{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }

    /**
     * Each entry inside uiState is a key and text pair stored in the builder's properties through
     * readProperty.
     */
    private void readUiState(ModelBuilder builder) throws XMLStreamException {
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT: {
                String tag = reader.getLocalName();
                if ("entry".equals(tag)) {
                    readProperty(builder);
                } else {
                    LOG.warn("Unexpected tag: <{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_ELEMENT: {
                String tag = reader.getLocalName();
                if ("uiState".equals(tag)) {
                    return;
                } else {
                    LOG.warn("Unexpected end tag: </{}>", tag);
                }
                break;
            }
            case XMLStreamConstants.END_DOCUMENT:
                LOG.warn("Premature end of xml document.");
                return;
            }
        }
    }
}
