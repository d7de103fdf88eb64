/*
 * Builds a tree of Node2 objects under a RootEntity from an XML stream using StAX events. parse
 * configures the factory and reader, then parseEvents walks the events with a stack. A start tag
 * pushes a new node whose path extends its parent's, text sets the value of the node on top, and
 * an end tag pops the node and hands it to the new top through addChild, which groups indexed
 * siblings into ArrayEntity holders. The reader and root are instance fields, so one parser
 * handles one document at a time.
 */
package com.beltavia.jtax.datamodel.node;

import com.beltavia.jtax.util2.TextUtils;

import java.io.InputStream;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parser for an XML document that is self-containing. The document is
 * analyzed completely into separate entities. Entities having the same name on
 * same level are finally added to one ArrayEntity though they are encountered
 * as separate objects. Encountered entities are added as soon as their end tag
 * is reached.
 */
public class DataModelParser {

	private static final Logger log = LoggerFactory.getLogger(DataModelParser.class.getName());

	/* Name of root element */
	private static final String ROOT_ELEMENT = "datamodel";

	/* Name of ID attribute */
	private static final String ID_ATTRIBUTE = "id";

	/* Name of overridden attribute */
	private static final String OVERRIDDEN_ATTRIBUTE = "overridden";

	/* Name of index attribute */
	private static final String INDEX_ATTRIBUTE = "idx";

	/* Reader for XML documents. */
	private XMLEventReader reader;

	/* Root entity to be represented by data */
	private RootEntity root;

	/**
	 * Parse an XML document given a stream.
	 * 
	 * @param istream
	 *            XML content that exists on an input stream.
	 * @throws Exception
	 *             Factory or parser error
	 * @return Root entity representing tree of {@link Node2} objects
	 */
	public Root parse(final InputStream istream) throws Exception {
		final XMLInputFactory factory = XMLInputFactory.newInstance();

		// Coalescing joins adjacent text and CDATA into one CHARACTERS event, so a value is not
		// split across events; external entities are not resolved.
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

		this.reader = factory.createXMLEventReader(istream, "UTF-8");
		return parseEvents();
	}

	/**
	 * Parse XML document using the reader created by {@link #parse(InputStream)}.
	 * 
	 * @return Root entity representing tree of {@link Node2} objects, null in
	 *         case the document end is not reached
	 * @exception Exception
	 *                Thrown when the document cannot be parsed.
	 */
	private Root parseEvents() throws Exception {
		final Stack<Element2> objStack = new Stack<Element2>();

		while (this.reader.hasNext()) {
			final XMLEvent event = this.reader.nextEvent();
			Node2 node;
			switch (event.getEventType()) {
			case XMLEvent.START_ELEMENT:
				final String tagName = event.asStartElement().getName().getLocalPart();

				// Only an element named datamodel becomes the RootEntity returned at END_DOCUMENT,
				// taking its id attribute. If the outer element has another name, a new parser
				// returns null.
				if (ROOT_ELEMENT.equals(tagName)) {
					this.root = new RootEntity(tagName, attributeValue(event, ID_ATTRIBUTE));
					node = this.root;
				} else {
					String path;
					if (objStack.isEmpty()) {
						path = Element2.SEPARATOR + tagName;
					} else {
						final Element2 last = objStack.peek();
						final StringBuffer buf = new StringBuffer(last.getPath());
						if (!TextUtils.endsWithIgnoreCase(buf.toString(), "/")) {
							buf.append("/");
						}
						buf.append(tagName);
						path = buf.toString();
					}
					node = new Node2(tagName, path);

					// save index if any
					String idxstr = attributeValue(event, INDEX_ATTRIBUTE);
					// A value that is not an integer is logged and ignored, leaving the node
					// unindexed. A negative value is stored but also counts as unindexed.
					if (TextUtils.isNotBlank(idxstr)) {
						try {
							node.setIndex(Integer.valueOf(idxstr));
						} catch (final Exception e) {
							log.error("Unexpected.", new Exception(
									"Unable to parse value of attribute idx: "
											+ idxstr));
						}
					}
					// The overridden attribute, compared case-insensitively with true, becomes the
					// node's flag read by isFlagSet.
					if ("true".equalsIgnoreCase(attributeValue(event,
							OVERRIDDEN_ATTRIBUTE))) {
						node.setFlag(true);
					}
				}
				objStack.push(node);
				break;
			case XMLEvent.END_ELEMENT:
				final String endTagName = event.asEndElement().getName()
						.getLocalPart();
				// Every pushed node is a Node2, RootEntity included, so the cast holds. A
				// mismatched end tag aborts the parse with an exception.
				node = (Node2) objStack.pop();

				// End tag must correspond to start tag
				if (endTagName.equals(node.getName())) {
					// The root is the last node popped and has no parent, so it is not added
					// anywhere. addChild throws when an indexed element meets a non-array sibling
					// of the same name, which aborts the parse.
					if (!objStack.isEmpty()) {
						((Node2) objStack.peek()).addChild(node);
					}
				} else {
					throw new Exception("Unexpected end tag: "
							+ endTagName);
				}
				break;
			case XMLEvent.DTD:
			case XMLEvent.START_DOCUMENT:
				// ignore for now...
				break;
			case XMLEvent.END_DOCUMENT:
				return this.root;
			case XMLEvent.CHARACTERS:
				final String text = event.asCharacters().getData();
				final String trimmed = TextUtils.trimSpaces(text);
				// Whitespace-only text between tags is skipped, so indentation does not turn a
				// parent into a value node. Each non-blank segment replaces the previous text of
				// the top node.
				if (TextUtils.isNotBlank(trimmed)) {
					((Node2) objStack.peek()).setText(trimmed);
				}
				break;
			default:
			}
		}
		// Reached only in case the document end has not been encountered.
		return null;
	}

	/**
	 * Helper method
	 * 
	 * @param event
	 *            Event top be analyzed
	 * @param attrName
	 *            Name of attribute
	 * @return Attribute value
	 */
	private String attributeValue(final XMLEvent event, final String attrName) {
		// Looks up an attribute without namespace only, and returns null when it is absent. Valid
		// only for start-element events, which is where every call is made.
		final Attribute attr = event.asStartElement().getAttributeByName(new QName(
				attrName));
		if (attr != null) {
			return attr.getValue();
		}
		return null;
	}
}
