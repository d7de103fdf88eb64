/*
 * Converts a SZnP2019 data document into the datamodel XML used by the sz application, optionally
 * finished by a classpath XSL stylesheet. parse streams the input with StAX and builds a map from
 * each group's context text to a Group holding typed DataItems. writeToXml then starts from the
 * group keyed "{}" and writes its items in sorted id order. Each list item's entries are rebuilt
 * into context keys, and writeGroup recurses into the groups they name, so nesting in the output
 * follows those keys rather than the input's element order. The map and the readers' shared
 * XMLEventReader exist only for one call.
 */
package com.beltavia.module.domain.np.sz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts datamodel files from version sznp2019 to the datamodel format used by sz application 
 */
public class Sznp2019Converter {
  private final static Logger LOGGER    = LoggerFactory.getLogger(Sznp2019Converter.class);

  /**
   * Most tag checks use equalsIgnoreCase, but the DATAITEM_TAGS lookup and the switch in
   * readValueDataItem match these exact lowercase names.
   */
  private final static String TAG_DATA        = "data";
  private final static String TAG_GROUP       = "group";
  private final static String TAG_CONTEXT     = "context";
  private final static String TAG_INTEGER     = "integer";
  private final static String TAG_STRING      = "string";
  private final static String TAG_TEXT        = "text";
  private final static String TAG_FLOAT       = "float";
  private final static String TAG_BOOLEAN     = "boolean";
  private final static String TAG_DATE        = "date";
  private final static String TAG_LIST        = "list";
  private final static String TAG_ENTRY       = "entry";
  private final static String TAG_VALUE       = "value";

  private final static String ATTR_MAJORVERSION = "majorVersion";
  private final static String ATTR_ACTIVE       = "active";
  private final static String ATTR_ID           = "id";
  
  /**
   * Compared case-insensitively with the majorVersion attribute of the first element in parse.
   */
  private final static String MAJORVERSION_SZNP2019 = "SZnP2019";
  
  

  /**
   * Tags that readGroup hands to readDataItem; "list" goes to readListDataItem, the rest to
   * readValueDataItem.
   */
  private final static Set<String>  DATAITEM_TAGS = new HashSet<>(Arrays.asList(TAG_BOOLEAN, TAG_DATE, TAG_FLOAT, TAG_INTEGER, TAG_STRING, TAG_TEXT, TAG_LIST));

  /**
   * Resolved through the class loader in convert; when the resource is absent the untransformed
   * XML is returned.
   */
  private final static String XSL_PATH = "com/beltavia/app/SZ/dataImport/npsz2019-data-transform.xsl";
  
  /**
   * Integer and Float are both written with type "DECIMAL"; the other value types are written as
   * their upper-cased constant name, and List yields nested elements instead.
   */
  private static enum DataType {
      Integer, Float, Boolean, Date, String, List
  }
  
  /**
   * The items read between one <group> start and its matching end tag, keyed in parse by the text
   * of its <context> child.
   */
  private static class Group {
	private String id;
	private boolean active = true;
	/**
	 * Keyed by item id, so a later item with the same id replaces an earlier one.
	 */
	private Map<String, DataItem>  items = new HashMap<>();
	
	public String getId() {
		return id;
	}
	public void setId(String context) {
		this.id = context;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public DataItem getItem(String id) {
		return items.get(id);
	}
	
	/**
	 * Returns the item previously stored under the same id, or null; a null item is ignored.
	 */
	public DataItem putItem(DataItem item) {
	    if (item != null) {
	        return items.put(item.getId(), item);
	    }
	    return null;
	}
	
	/**
	 * A read-only view backed by the map, so later putItem calls show through it.
	 */
	public Collection<DataItem> getItems() {
	    return Collections.unmodifiableCollection(items.values());
	}
	
	/**
	 * Hash and equality use only id, matching how groups are looked up by context.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Group other = (Group) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "Group [id=" + id + ", active=" + active + "]";
	}
  }
  
  /**
   * Holds the text and active flag of a <context> element until readGroup copies them into the
   * Group.
   */
  private static class Context {
	private String id;
	private boolean active = true;
	
    public String getId() {
	  return id;
	}
	public void setId(String value) {
	  this.id = value;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Context other = (Context) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "Context [value=" + id + ", active=" + active + "]";
	}
	
  }
  
  /**
   * For value types the value is the String text of the last <value> child, or null if there was
   * none; for List it is a List<String> of rebuilt context keys.
   */
  private static class DataItem {
	  private String   id;
	  private DataType type;
	  private Object   value;
	  
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public DataType getType() {
		return type;
	}

	public void setType(DataType type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * A null type counts as neither a value nor a list item, so writeItems writes nothing for it.
	 */
	public boolean isValueDataItem() {
		return (type != null) && (type != DataType.List);
	}
	
	public boolean isListDataItem() {
		return (type == DataType.List);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DataItem other = (DataItem) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "DataItem [id=" + id + ", value=" + value + ", type=" + type + "]";
	}
	
  }

  /**
   * Parses, writes the datamodel XML, then applies the stylesheet if it is found; any checked or
   * unchecked failure is rethrown wrapped in a RuntimeException.
   */
  public byte[] convert(byte[] sznpData, Map<String, Object>  options) {
	  try {
		  Map<String, Group> groups = parse(sznpData);
		  byte[] converted = writeToXml(groups);
		  URL xsltURL = getClass().getClassLoader().getResource(XSL_PATH);
		  if (xsltURL != null) {
			  converted = transform(new ByteArrayInputStream(converted), xsltURL);
		  }
		  return converted;
	  } catch (Exception e) {
		  throw new RuntimeException(e);
	  }
  }

  /**
   * Wraps the root group's output in <datamodel><data>…</data></datamodel>, encoded as UTF-8.
   */
  private byte[] writeToXml(Map<String, Group> groups) throws XMLStreamException {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	  
	XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();
	XMLStreamWriter writer= xmlOutputFactory.createXMLStreamWriter(out, StandardCharsets.UTF_8.toString());
    writer.writeStartDocument(StandardCharsets.UTF_8.toString(), "1.0");
    writer.writeStartElement("datamodel");
    writer.writeStartElement("data");
	// "{}" is the context key of the top-level group; everything else is reached from it through
	// list entries.
	writeGroup(writer, groups, "{}");
    writer.writeEndElement();
    writer.writeEndElement();
    writer.writeEndDocument();
    writer.flush();
    writer.close();
	return out.toByteArray();
  }
  
  /**
   * A missing context is logged and produces no content, leaving any element already opened by the
   * caller empty.
   */
  private void writeGroup(XMLStreamWriter writer, Map<String, Group> groups, String context) throws XMLStreamException {
	Group g = groups.get(context);
    if (g == null) {
      LOGGER.warn("context {} not found", context);
      return;
    }
	writeItems(writer, groups, g);
  }
  
  /**
   * Inactive groups write nothing. Value items become an element named after the item id with a
   * type attribute and the raw text; list items become one element per entry, each filled from the
   * group that entry names.
   */
  private void writeItems(XMLStreamWriter writer, Map<String, Group> groups, Group g) throws XMLStreamException {
	if (!g.isActive()) {
	  return;
	}

	List<String> ids = new ArrayList<>();
	for (DataItem item : g.getItems()) {
	  ids.add(item.getId());
	}
	// Ids are sorted because HashMap iteration order is unspecified; this keeps the output order
	// stable between runs.
	Collections.sort(ids);
	for (String id : ids) {
	  DataItem item = g.getItem(id);
	  if (item.isValueDataItem()) {
	    writer.writeStartElement(item.getId());
		if (item.getType() != null) {
		  String typeAttrVal = null;
		  // For example, an Integer item with id "age" and value "42" is written as <age
		  // type="DECIMAL">42</age>, and a Date item gets type="DATE".
		  switch (item.getType()) {
		  case Integer:
		  case Float:  
			typeAttrVal = "DECIMAL";
            break;
          default:
            typeAttrVal = StringUtils.upperCase(item.getType().name());
            break;
		  }
	      writer.writeAttribute("type", typeAttrVal);
		}
		if (item.getValue() != null) {
	      writer.writeCharacters(item.getValue().toString());
		}
        writer.writeEndElement();
	  } else 
		if (item.isListDataItem()) {
		  // Set as a List<String> by readListDataItem, the only place a List type is assigned.
		  @SuppressWarnings("unchecked")
		  List<String> entries = (List<String>)item.getValue();
		  int idx = 0; 
		  for (String entry : entries) {
		      writer.writeStartElement(item.getId());
		      // Entries are numbered from 0 in document order, so the second entry of list "x"
		      // becomes <x idx="1">.
		      writer.writeAttribute("idx", Integer.toString(idx++));
			  // Recurses into the group whose context text equals the rebuilt entry string
			  // character for character.
			  writeGroup(writer, groups, entry);
		      writer.writeEndElement();
		  }
		}
	}
  }

  /**
   * Returns groups keyed by context id; a later group with the same id replaces an earlier one,
   * and a group without a <context> is stored under a null key.
   */
  private Map<String, Group> parse(byte[] data) throws XMLStreamException {
	final Map<String, Group> groups = new HashMap<>();
	XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
	// External entities are not resolved while reading the input.
	xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	XMLEventReader reader = xmlInputFactory.createXMLEventReader(new ByteArrayInputStream(data));

	boolean firstElement = true;
	while (reader.hasNext()) {
      XMLEvent event = reader.nextEvent();
      
      switch (event.getEventType()) {
        case XMLEvent.START_ELEMENT:
        	String tag = event.asStartElement().getName().getLocalPart();
            // Only the first start element is checked: it must be "data" with majorVersion
            // SZnP2019, otherwise conversion stops with IllegalArgumentException.
            if (firstElement) {
              if (! TAG_DATA.equalsIgnoreCase(tag)) {
            	throw new IllegalArgumentException("Sznp2019 data conversion failed. First tag was "+tag+" instead of "+TAG_DATA+".");
              }
              Attribute majorVersionAttr = event.asStartElement().getAttributeByName(new QName(ATTR_MAJORVERSION));
              if (majorVersionAttr == null) {
            	throw new IllegalArgumentException("Sznp2019 data conversion failed. Majorversion attribute don't exists.");
              }
              if (! MAJORVERSION_SZNP2019.equalsIgnoreCase(majorVersionAttr.getValue())) {
                throw new IllegalArgumentException("Sznp2019 data conversion failed. Majorversion attribute was "+majorVersionAttr.getValue()+" instead of "+MAJORVERSION_SZNP2019+".");
              }
              firstElement = false;
            }
        	// readGroup consumes everything up to the matching </group>, so elements inside a
        	// group are never seen by this loop.
        	if (TAG_GROUP.equalsIgnoreCase(tag)) {
        	  Group g = readGroup(reader, event);
        	  groups.put(g.getId(), g);
        	}
            break;
      }
	}
	
    return groups;
  }
  
  /**
   * Reads from just after <group> to its matching end tag. Context and data item elements are
   * consumed whole by their own readers; any other start tag is pushed on the stack so its end tag
   * balances.
   */
  private Group readGroup(XMLEventReader reader, XMLEvent event) throws XMLStreamException {
	  Group g = new Group();
  
	  final Stack<String> tags = new Stack<>();
	  tags.add(TAG_GROUP);
	  
	  while (reader.hasNext()) {
		XMLEvent nextEvent = reader.nextEvent();
		switch (nextEvent.getEventType()) {
		  case XMLEvent.START_ELEMENT:
			String tag = nextEvent.asStartElement().getName().getLocalPart();
			// If a group has several <context> elements, the last one sets the id and active flag.
			if (TAG_CONTEXT.equalsIgnoreCase(tag)) {
			  Context context = readContext(reader,  nextEvent.asStartElement());
			  g.setId(context.getId());
			  g.setActive(context.isActive());
			} else 
	        if (DATAITEM_TAGS.contains(tag)) {
			  DataItem item = readDataItem(reader, nextEvent.asStartElement());
			  g.putItem(item);
			} else {
			  // Unknown wrappers are pushed so their end tags pop them rather than being taken for
			  // </group>.
			  tags.add(tag);
			}
			break;
		  case XMLEvent.END_ELEMENT:  
			// When the stack empties, this end tag must be the group's own; a different name or
			// running out of events throws.
			tags.pop();
			if (tags.size() == 0) {
			  if (TAG_GROUP.equalsIgnoreCase(nextEvent.asEndElement().getName().getLocalPart())) {
			    return g;
			  } else {
				throw new RuntimeException(String.format("expected </%s>", TAG_GROUP));
			  }
			}
		    break;
		}
	  }
	  
	  throw new RuntimeException(String.format("expected </%s>", TAG_GROUP));
	  
  }
  
  /**
   * The id is the trimmed-of-whitespace-events text of the element; active stays true unless the
   * attribute is present.
   */
  private Context readContext(XMLEventReader reader, StartElement startElem) throws XMLStreamException {
	Context context = new Context();
	String value = readCharacters(reader, startElem);
	context.setId(value);
	
	String activeStr = getAttribute(startElem, ATTR_ACTIVE);
	if (activeStr != null) {
	  // Boolean.parseBoolean gives true only for "true" in any letter case, so active="yes" or
	  // active="1" deactivates the context.
	  context.setActive(Boolean.parseBoolean(activeStr));
	}
	
	return context;
  }
  
  /**
   * The list test is case-insensitive, though readGroup only calls this for the exact lowercase
   * tags.
   */
  private DataItem readDataItem(XMLEventReader reader, StartElement startElem) throws XMLStreamException {
    if (TAG_LIST.equalsIgnoreCase(startElem.getName().getLocalPart())) {
      return readListDataItem(reader, startElem);
    }
    return readValueDataItem(reader, startElem);
  }
  
  /**
   * Each <entry> is read as text and rebuilt into a context key; other nested elements are tracked
   * on the stack until </list> closes the item.
   */
  private DataItem readListDataItem(XMLEventReader reader, StartElement startElem) throws XMLStreamException {
    final DataItem item = new DataItem();
    item.setType(DataType.List);
    
    item.setId(getAttribute(startElem, ATTR_ID));
    List<String> entries = new ArrayList<>();
    item.setValue(entries);
    
    final Stack<String> tags = new Stack<>();
    tags.add(TAG_LIST);
    
    while (reader.hasNext()) {
      XMLEvent nextEvent = reader.nextEvent();
      switch (nextEvent.getEventType()) {
        case XMLEvent.START_ELEMENT:
          if (TAG_ENTRY.equalsIgnoreCase(nextEvent.asStartElement().getName().getLocalPart())) {
            String v = readCharacters(reader, nextEvent.asStartElement());
            // SZ datamodel entry pattern e.g. {-2019003335=false, -19409700=false}
            if (StringUtils.startsWith(v, "{") && StringUtils.endsWith(v, "}")) {
              // Traced example: "{-2019003335=false, -19409700=false}" becomes
              // {"-2019003335":false,"-19409700":false}, the key quoted and the value left as is.
              StringBuilder sb = new StringBuilder();
              sb.append("{");
              String inner = v.substring(1, v.length() - 1);
              // Splits on a comma plus any following whitespace, so "a=1,  b=2" yields "a=1" and
              // "b=2".
              String[] parts = inner.split(",(\\s)*");
              boolean first = true;
              for (String p : parts) {
            	if (!first) {
            	  sb.append(",");
            	}
            	// The last '=' separates key from value, so a key that itself contains '=' is kept
            	// whole.
            	int lastIdx = p.lastIndexOf("=");
            	if (lastIdx < 0) {
            	  LOGGER.warn("Invalid entry format [{}]", v);
            	  // The first part without '=' ends the loop after the warning; "{}" reaches this
            	  // with one empty part and is still stored as "{}".
            	  break;
            	}
            	sb.append("\"");
            	sb.append(p.substring(0, lastIdx));
            	sb.append("\"");
            	sb.append(":");
            	sb.append(p.substring(lastIdx + 1));
            	first = false;
              }
              sb.append("}");
              entries.add(sb.toString());
            } else {
              // Entries not wrapped in braces are logged and dropped, so they add no index in
              // writeItems.
              LOGGER.warn("Invalid entry format [{}]", v);
            }
          } else {
        	  tags.add(nextEvent.asStartElement().getName().getLocalPart());
          }
          break;
        case XMLEvent.END_ELEMENT:
          tags.pop();
          if (tags.size() == 0) {
            if (TAG_LIST.equalsIgnoreCase(nextEvent.asEndElement().getName().getLocalPart())) {
              return item;
            }
            throw new RuntimeException(String.format("expected </%s>", TAG_LIST));
          }
          break;
      }
    }
    
    throw new RuntimeException(String.format("expected </%s>", TAG_LIST));
    
  }
  
  /**
   * Maps string and text to String, and integer, float, date and boolean to their types; then
   * reads <value> children up to the matching end tag.
   */
  private DataItem readValueDataItem(XMLEventReader reader, StartElement startElem) throws XMLStreamException {
    final String tag = StringUtils.defaultIfEmpty(startElem.getName().getLocalPart(), "");
    DataItem item = new DataItem();
    DataType type = null;
    switch (tag) {
      case TAG_STRING:
      case TAG_TEXT: type = DataType.String; break;
      case TAG_INTEGER: type = DataType.Integer; break;
      case TAG_FLOAT: type = DataType.Float; break;
      case TAG_DATE: type = DataType.Date; break;
      case TAG_BOOLEAN: type = DataType.Boolean; break;
    }
    item.setType(type);
    item.setId(getAttribute(startElem, ATTR_ID));

    final Stack<String> tags = new Stack<>();
    // The stack starts with the item's own tag so its end tag is the one that empties it.
    tags.add(tag);
    
    while (reader.hasNext()) {
      XMLEvent nextEvent = reader.nextEvent();
      switch (nextEvent.getEventType()) {
        case XMLEvent.START_ELEMENT:
          if (TAG_VALUE.equalsIgnoreCase(nextEvent.asStartElement().getName().getLocalPart())) {
            String v = readCharacters(reader, nextEvent.asStartElement());
            // Several <value> children leave only the last one's text.
            item.setValue(v);
          }  else {
        	  tags.add(nextEvent.asStartElement().getName().getLocalPart());
          }
          break;
        case XMLEvent.END_ELEMENT:
          tags.pop();
          if (tags.size() == 0) {
            // The closing tag must match the opening one case-insensitively; a mismatch or running
            // out of events throws.
            if (tag.equalsIgnoreCase(nextEvent.asEndElement().getName().getLocalPart())) {
              return item;
            }
            throw new RuntimeException(String.format("expected </%s>", TAG_LIST));
          }
          break;
      }
    }
    
    throw new RuntimeException(String.format("expected </%s>", TAG_LIST));
    
  }
  
  /**
   * Collects every attribute by local name; attributes sharing a local name in different
   * namespaces keep only the last value.
   */
  @SuppressWarnings("unused")
private Map<String, String> getAttributes(StartElement startElem) {
    Map<String, String> result = new HashMap<>();
    Iterator<?> attributes = startElem.getAttributes();
    while (attributes.hasNext()) {
      Attribute attribute = (Attribute) attributes.next();
      result.put(attribute.getName().getLocalPart(), attribute.getValue());
    }
    return result;
  }
  
  /**
   * Returns the value of the first attribute whose local name matches ignoring case, or null if
   * there is none.
   */
  private String getAttribute(StartElement startElem, String name) {
    Iterator<?> attributes = startElem.getAttributes();
    while (attributes.hasNext()) {
      Attribute attribute = (Attribute) attributes.next();
      if (StringUtils.equalsIgnoreCase(name, attribute.getName().getLocalPart())) {
    	return attribute.getValue();  
      }
    }
    return null;
  }
  
  /**
   * Expects only text up to the element's end tag; the end tag must match its name ignoring case.
   */
  private String readCharacters(XMLEventReader reader, StartElement startElem) throws XMLStreamException {
	final String tag = StringUtils.defaultIfEmpty(startElem.getName().getLocalPart(), "");
	StringBuilder sb = new StringBuilder();
	
    while (reader.hasNext()) {
      XMLEvent nextEvent = reader.nextEvent();
      switch (nextEvent.getEventType()) {
        case XMLEvent.CHARACTERS:
      	  // Whitespace-only text events are skipped, so indentation around a value does not become
      	  // part of it.
      	  if (!nextEvent.asCharacters().isWhiteSpace()) {
      	    sb.append(nextEvent.asCharacters().getData());
      	  }
      	  break;
        case XMLEvent.END_ELEMENT:
          if (tag.equalsIgnoreCase(nextEvent.asEndElement().getName().getLocalPart())) {
            return sb.toString();
          }
          throw new RuntimeException(String.format("expected </%s>", tag));
        // Any other event before the end tag, such as a nested element or a comment, throws.
        default:
          throw new RuntimeException("unexpected event");
      }
    }
    
    throw new RuntimeException(String.format("expected </%s>", tag));
  }
  
  /**
   * Transform XML data using an XSL style sheet
   *
   * @param in
   *          input stream
   * @param xsltUrl
   *          url of stylesheet file
   * @return output byte array
   */
  private byte[] transform(InputStream in, URL xsltUrl) throws IOException, TransformerException {
    // Delegates with an empty parameter map.
    final Map<String, Object> xsltParameters = Collections.emptyMap();
    return transform(in, xsltUrl, xsltParameters);
  }
  
  /**
   * Transform XML data using an XSL style sheet
   *
   * @param in
   *          input stream
   * @param xsltUrl
   *          url of stylesheet file
   * @param xsltParameters
   *          parameter map for stylesheet
   * @return output byte array
   */
  public static byte[] transform(InputStream in, URL xsltUrl, Map<String, Object> xsltParameters)
      throws IOException, TransformerException {
    // A new TransformerFactory and Transformer are built on each call, and the whole result is
    // buffered in memory.
    final StreamSource source = new StreamSource(in);
    // The stylesheet stream is closed by try-with-resources once the transform finishes or fails;
    // the caller's input stream is not closed here.
    try (final InputStream xsltIn = xsltUrl.openStream()) {
      final StreamSource stylesource = new StreamSource(xsltIn);
      final TransformerFactory factory = TransformerFactory.newInstance();
      final Transformer transformer = factory.newTransformer(stylesource);
      // Each map entry becomes a stylesheet parameter under its key.
      for (Map.Entry<String, Object> entry : xsltParameters.entrySet()) {
        transformer.setParameter(entry.getKey(), entry.getValue());
      }
      final ByteArrayOutputStream transOut = new ByteArrayOutputStream();
      final StreamResult result = new StreamResult(transOut);
      transformer.transform(source, result);
      return transOut.toByteArray();
    }
  }
  
}
