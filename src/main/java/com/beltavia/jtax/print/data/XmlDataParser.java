/*
 * Reads an XML stream of values, holder, table, row and value elements with StAX and turns it into
 * an in-memory tree of nested types. parse drives a stack of Acceptor items. The create methods
 * turn start-tag attributes into items, end tags hand each finished item to its parent's accept,
 * and text goes only to a Value on top of the stack. Values collects Described cells (tables and
 * values) and holders, Table collects rows, and Row collects values, so the nesting rules live in
 * each accept method rather than in parse. Elements with any other local name push no item, but
 * their content is still read.
 */
package com.beltavia.jtax.print.data;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.util2.TextUtils;

/**
 * Parser for data from XML.
 */
class XmlDataParser
{
    private static final Logger LOG = LoggerFactory.getLogger(XmlDataParser.class.getName());
            
    /**
     * Tag names are matched on local name only, so a namespace prefix on an element does not
     * change how it is handled.
     */
    private static final String VALUES_TAG = "values";
    private static final String HOLDER_TAG = "holder";
    private static final String VALUE_TAG = "value";
    private static final String TABLE_TAG = "table";
    private static final String ROW_TAG = "row";
    
    /**
     * These two attributes are read only from values elements.
     */
    private static final String DOMAIN_MODEL_ID_ATTR = "domainmodel-id";
    private static final String EXPORT_CONFIG_ATTR = "export-config";
    
    /**
     * Lookups build a QName with no namespace from these names, so only attributes without a
     * namespace are found.
     */
    private static final String ID_ATTR = "id";
    private static final String TYPE_ATTR = "type";
    private static final String INDEX_ATTR = "idx";
    private static final String OVERRIDDEN_ATTR = "overridden";
    private static final String CLONED_FROM_ATTR = "clonedFrom";
    private static final String SIZE_ATTR = "size";

    /**
     * The parser holds no state, because each parse call builds its own factory, reader and stack,
     * so one instance can be reused for several streams.
     */
    XmlDataParser()
    {
    }
    
    /**
     * Builds a tree of Acceptor items from the stream. Each known start tag pushes a new item, and
     * each known end tag pops the top item and hands it to the item below it, so a child reaches its
     * parent only once its own content is complete. Returns the last values element started, or
     * null when the document has none. Closing the event reader does not close the stream, so the
     * caller still owns it.
     */
    Values parse(InputStream stream) throws Exception
    {
        
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // Coalescing merges adjacent character data into one CHARACTERS event. This matters
        // because Value.accept replaces its text on each call, so split text would leave only the
        // last piece.
        factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        // This stops the reader from resolving external entities that the document refers to.
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

        XMLEventReader reader = null;
        // Holds the chain of open known elements from the outermost down; its top is the item that
        // currently receives text and finished children.
        Stack<Acceptor> stack = new Stack<Acceptor>();
        Values values = null;
        try
        {
            reader = factory.createXMLEventReader(stream);

            while (reader.hasNext())
            {
                XMLEvent event = reader.nextEvent();
                switch (event.getEventType())
                {
                    case XMLEvent.START_ELEMENT:
                    {
                        String localName = localName(event.asStartElement());
                        switch (localName)
                        {
                            case VALUES_TAG:
                            {
                                // A values element nested inside another one replaces the result.
                                // On its end tag it is handed to the outer Values, which rejects
                                // it, and parse logs a warning.
                                values = createValues(event);
                                stack.push(values);
                                break;
                            }
                            case VALUE_TAG:
                            {
                                stack.push(createValue(event));
                                break;
                            }
                            case HOLDER_TAG:
                            {
                                stack.push(createHolder(event));
                                break;
                            }
                            case TABLE_TAG:
                            {
                                stack.push(createTable(event));
                                break;
                            }
                            case ROW_TAG:
                            {
                                // Row elements carry no attributes, so nothing is read from the
                                // event.
                                stack.push(createRow());
                                break;
                            }
                            default:
                                // do nothing
                                break;
                        }
                        break;
                    }
                    case XMLEvent.END_ELEMENT:
                    {
                        // Other tags pushed nothing, so their end tags pop nothing.
                        if (!isKnownTag(event.asEndElement().getName().getLocalPart()))
                        {
                            break;
                        }
                        // For a well-formed document this pop never meets an empty stack, since
                        // every known end tag matches a known start tag that pushed an item.
                        Acceptor child = stack.pop();
                        // The outermost item has no parent. It stays reachable only through the
                        // values variable, so a top-level table, holder or value is built and then
                        // dropped.
                        if (!stack.isEmpty())
                        {
                            try
                            {
                                Acceptor parent = stack.peek();
                                // A parent rejects a child of the wrong kind by throwing. For
                                // example, a row directly inside values reaches Values.accept,
                                // which throws because a Row is neither Described nor Holder.
                                parent.accept(child);
                            }
                            catch (Exception e)
                            {
                                // The exception is logged and the child is dropped, and parsing
                                // continues with the rest of the document.
                                LOG.warn("Unexpected.", e);
                            }
                        }
                        break;
                    }
                    case XMLEvent.CHARACTERS:
                    {
                        // Unknown elements push nothing, so text inside an unknown element nested
                        // in a value still goes to that value. Whitespace between the children of
                        // values, table or row meets a non-Value top and is ignored.
                        Acceptor item = stack.isEmpty() ? null : stack.peek();
                        if (item instanceof Value)
                        {
                            String s = event.asCharacters().getData();
                            ((Value) item).accept(s);
                        }
                        break;
                    }
                    default:
                    {
                        // do nothing.
                    }
                }
            }
            
            return values;
            
        }
        finally
        {
            // The reader is released on both the return and an exception, for example a
            // NumberFormatException from a create method.
            if (reader != null)
            {
                reader.close();
                reader = null;
            }
        }
        
    }

    private Row createRow()
    {
        return new Row();
    }

    private Table createTable(XMLEvent event)
    {
        String id = attribute(event, ID_ATTR);
        String indexValue = attribute(event, INDEX_ATTR);
        // A missing idx gives a null index, while a non-numeric one throws NumberFormatException
        // out of parse.
        Integer idx = indexValue != null ? Integer.valueOf(indexValue) : null;
        String clonedFrom = attribute(event, CLONED_FROM_ATTR);
        return new Table(id, idx, clonedFrom);
    }

    private Holder createHolder(XMLEvent event)
    {
        String id = attribute(event, ID_ATTR);
        // size is required: when the attribute is missing, Integer.valueOf receives null and
        // throws NumberFormatException, which leaves parse.
        int size = Integer.valueOf(attribute(event, SIZE_ATTR));
        return new Holder(id, size);
    }

    private Values createValues(XMLEvent event)
    {
        String modelId = attribute(event, DOMAIN_MODEL_ID_ATTR);
        String confId = attribute(event, EXPORT_CONFIG_ATTR);
        return new Values(modelId, confId);
    }

    private Value createValue(XMLEvent event)
    {
        String id = attribute(event, ID_ATTR);
        String type = attribute(event, TYPE_ATTR);
        String indexValue = attribute(event, INDEX_ATTR);
        String overriddenValue = attribute(event, OVERRIDDEN_ATTR);
        Integer idx = indexValue != null ? Integer.valueOf(indexValue) : null;
        // Only the text true, in any letter case, sets the flag; a missing attribute or any other
        // text gives false.
        boolean overridden = Boolean.TRUE.equals(Boolean.valueOf(overriddenValue));
        return new Value(id, type, idx, overridden);
    }
    
    /**
     * Must list the same tags as the start-element switch in parse. Otherwise end tags would pop
     * items that were pushed for other elements.
     */
    private boolean isKnownTag(String localName)
    {
        return VALUES_TAG.equals(localName) || VALUE_TAG.equals(localName) || HOLDER_TAG.equals(localName)
            || TABLE_TAG.equals(localName) || ROW_TAG.equals(localName);
    }
    
    private String localName(StartElement startElement)
    {
        return startElement.getName().getLocalPart();
    }
    
    private String attribute(XMLEvent event, String name)
    {
        // Called only with start-element events, the only events that have attributes. Returns
        // null when the attribute is absent.
        Attribute a = event.asStartElement().getAttributeByName(new QName(name));
        if (a != null)
        {
            return a.getValue();
        }
        return null;
    }
    
    /**
     * Receives finished children or text. Implementations throw for any object type they do not
     * hold.
     */
    interface Acceptor
    {
        void accept(Object object) throws Exception;
    }
    
    /**
     * Common view of the two kinds of cell, Table and Value, which Values keeps together in one
     * list.
     */
    static interface Described
    {
        String getId();
        
        String getType();

        Integer getIndex();

        String getClonedFrom();
    }

    /**
     * Root of the tree. It keeps holders and cells in separate lists, each in the order their end
     * tags appear.
     */
    static class Values implements Acceptor
    {

        private String domainModelId;
        private String exportConfig;
        /**
         * getCells and getHolders return these lists themselves, so changes made by a caller show
         * in this object.
         */
        private List<Described> cells = new ArrayList<Described>();
        private List<Holder> holders = new ArrayList<Holder>();
        
        public Values(String domainModelId, String exportConfig)
        {
            this.domainModelId = domainModelId;
            this.exportConfig = exportConfig;
        }
        
        public String getDomainModelId()
        {
            return domainModelId;
        }
        
        public String getExportConfig()
        {
            return exportConfig;
        }
        
        @Override
        public void accept(Object object) throws Exception
        {
            if (object instanceof Described)
            {
                // Described is checked first. Table and Value both implement it, so both land in
                // cells, and Holder is the only other accepted type.
                cells.add((Described) object);
            }
            else if (object instanceof Holder)
            {
                holders.add((Holder) object);
            }
            else
            {
                throw new Exception("Unsupported value: " + object);
            }
            
        }

        public List<Described> getCells()
        {
            return cells;
        }

        public List<Holder> getHolders()
        {
            return holders;
        }
        
        @Override
        public String toString()
        {
            // Produces, for example, values[domainmodel-id: m; export-config: c], then each holder
            // and each cell on its own line indented by one space, then --- end ---. Missing
            // attributes print as null.
            StringBuffer buf = new StringBuffer("values");
            buf.append("[");
            buf.append("domainmodel-id: ");
            buf.append(getDomainModelId());
            buf.append("; export-config: ");
            buf.append(getExportConfig());
            buf.append("]");
            
            for (Holder holder : getHolders())
            {
                buf.append("\n ");
                buf.append(holder.toString());
            }
            
            for (Object cell : getCells())
            {
                buf.append("\n ");
                buf.append(cell.toString());
            }
            
            buf.append("\n ");
            buf.append("--- end ---");
            
            return buf.toString();

        }
        
    }
    
    /**
     * Leaf item carrying only an id and a declared size; it takes no children.
     */
    static class Holder implements Acceptor
    {
        private final String id;
        private final int size;
        
        public Holder(String id, int size)
        {
            this.id = id;
            this.size = size;
        }
        
        public String getId()
        {
            return id;
        }
        
        public int getSize()
        {
            return size;
        }
        
        @Override
        public void accept(Object object) throws Exception
        {
            // Any known element nested in a holder ends up here, and parse logs the exception and
            // drops that element.
            throw new Exception("Unexpected.");
        }
        
        @Override
        public String toString()
        {
            StringBuffer buf = new StringBuffer("holder");
            buf.append("[");
            buf.append("id: ");
            buf.append(getId());
            buf.append("; size: ");
            buf.append(getSize());
            buf.append("]");
            
            return buf.toString();
        }
    }

    /**
     * A Described cell whose children are rows; its id, idx and clonedFrom come from the table
     * start tag.
     */
    static class Table implements Described, Acceptor
    {
        
        private final String id;
        private final Integer index;
        private final String clonedFrom;
        private final List<Row> rows = new ArrayList<Row>();
        
        public Table(String id, Integer index, String clonedFrom)
        {
            this.id = id;
            this.index = index;
            this.clonedFrom = clonedFrom;
        }
        
        public String getId()
        {
            return id;
        }
        
        @Override
        public String getType()
        {
            // Returns Table for this class, because table elements have no type attribute.
            return getClass().getSimpleName();
        }
        
        @Override
        public Integer getIndex()
        {
            return index;
        }
        
        @Override
        public String getClonedFrom()
        {
            return clonedFrom;
        }
        
        @Override
        public void accept(Object object) throws Exception
        {
            if (object instanceof Row)
            {
                rows.add((Row) object);
            }
            else
            {
                throw new Exception("Unsupported value: " + object);
            }
            
        }
        
        public List<Row> getRows()
        {
            return rows;
        }
        
        @Override
        public String toString()
        {
            // Produces, for example, table[id: t; index: 1]; the index part is left out when idx
            // was absent. Each row follows on its own line with two spaces of indent.
            StringBuffer buf = new StringBuffer("table");
            buf.append("[");
            buf.append("id: ");
            buf.append(getId());
            if (getIndex() != null)
            {
                buf.append("; index: ");
                buf.append(getIndex());
            }
            buf.append("]");
            
            for (Row row : getRows())
            {
                buf.append("\n  ");
                buf.append(row.toString());
            }
            
            return buf.toString();
        }
        
    }

    /**
     * Ordered group of values inside a table; it carries no attributes of its own.
     */
    static class Row implements Acceptor
    {
        private final List<Value> cells = new ArrayList<Value>();
        
        public Row()
        {
            // do nothing
        }

        @Override
        public void accept(Object object) throws Exception
        {
            if (object instanceof Value)
            {
                cells.add((Value) object);
            }
            else
            {
                throw new Exception("Unsupported value: " + object);
            }
        }
        
        public List<Value> getCells()
        {
            return cells;
        }
        
        @Override
        public String toString()
        {
            // The three-space indent nests each value below the two-space rows of Table.toString.
            StringBuffer buf = new StringBuffer("row");
            for (Value value : getCells())
            {
                buf.append("\n   ");
                buf.append(value.toString());
            }
            
            return buf.toString();
        }
        
    }    
    
    /**
     * Leaf cell whose text content becomes its value. It can sit directly in values or inside a
     * row.
     */
    static class Value implements Described, Acceptor
    {
        private final String id;
        private final String type;
        private final Integer index;
        private final boolean overridden;
        /**
         * The only mutable field. It stays null until text arrives, so an empty value element
         * keeps null.
         */
        private String value;
        
        public Value(String id, String type, Integer index, boolean overridden)
        {
            this.id = id;
            this.type = type;
            this.index = index;
            this.overridden = overridden;
        }

        @Override
        public String getId()
        {
            return id;
        }

        @Override
        public String getType()
        {
            return type;
        }

        @Override
        public Integer getIndex()
        {
            return index;
        }

        @Override
        public String getClonedFrom()
        {
            // Only tables read a clonedFrom attribute, so a value always reports null here.
            return null;
        }
        
        public String getValue()
        {
            return value;
        }
        
        public boolean isOverridden()
        {
            return overridden;
        }

        @Override
        public void accept(Object object) throws Exception
        {
            if (object instanceof String)
            {
                // Each call replaces earlier text with the new text after it passes through
                // TextUtils.trimSpaces.
                value = TextUtils.trimSpaces((String) object);
            }
            else
            {
                throw new Exception("Unsupported value: " + object);
            }
        }

        @Override
        public String toString()
        {
            // Produces, for example, value[id: a; index: 2; value: 10; overridden: true]. The
            // index part is left out when it is null, and the overridden part when it is false.
            StringBuffer buf = new StringBuffer("value");
            buf.append("[");
            buf.append("id: ");
            buf.append(getId());
            if (getIndex() != null)
            {
                buf.append("; index: ");
                buf.append(getIndex());
            }
            buf.append("; value: ");
            buf.append(getValue());
            if (isOverridden())
            {
                buf.append("; overridden: true");
            }
            buf.append("]");
            
            return buf.toString();
        }
    }
    
    
}
