/*
 * Loads an XML data-model document into an IReadableDataModel using a StAX pull reader. The
 * constructor moves the stream onto the root "data" element and takes the domain and upgrade level
 * from it. read() then walks the root's children and passes each top-level section to its own
 * method. Each section method consumes events up to its own closing tag, so the shared cursor sits
 * just past that element when the caller's loop resumes. Data nests as domain, then scope, then
 * typed data item or list, then value or property. read() closes the reader when it finishes, so
 * an instance can load only once.
 */
package com.beltavia.core.datamodel.impl;

import static javax.xml.stream.XMLStreamConstants.END_DOCUMENT;
import static javax.xml.stream.XMLStreamConstants.END_ELEMENT;
import static javax.xml.stream.XMLStreamConstants.START_ELEMENT;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlDataModelReader extends AbstractXmlDataModelReaderWriter implements IDataModelReader {
	/**
	 * Flag attributes are compared case-sensitively with "true", so a missing attribute, "TRUE" or
	 * "1" each count as false.
	 */
	private static final String TRUE_STRING = Boolean.TRUE.toString();
	private static final Logger LOGGER = LoggerFactory.getLogger(XmlDataModelReader.class);
	/**
	 * Single cursor shared by every read method; each method expects it to be positioned on the
	 * start tag of the element it handles.
	 */
	private final XMLStreamReader m_reader;
	/**
	 * Taken from the root element's attribute; readDomain uses the domain element's id only when
	 * this is still null.
	 */
	private String m_domain;
	/**
	 * Stays 0 when the root has no upgradeLevel attribute or it is empty.
	 */
	private int m_upgradeLevel;
	private String writerVersion;

	/**
	 * The stream is read eagerly up to the root element, so non-XML input or a wrong root tag
	 * fails here as an IOException rather than later in read().
	 */
	public XmlDataModelReader(final InputStream in) throws IOException {
		final XMLInputFactory factory = XMLInputFactory.newInstance();
		// With external entities off, the parser does not resolve entity references that point
		// outside the stream.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		try {
			m_reader = factory.createXMLStreamReader(in, "UTF-8");
			readSignature();
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public void read(final IReadableDataModel model) throws IOException {
		final long beginTime = System.currentTimeMillis();
		// Every path out of the update ends it: END_DOCUMENT or a drained stream commits it, and
		// an XMLStreamException or a runtime exception cancels it.
		model.beginUpdate();
		// Set after beginUpdate so the level is applied inside the same update as the loaded
		// content.
		model.setUpgradeLevel(m_upgradeLevel);
		try {
			// The cursor starts just inside the root element, and each section reader returns with
			// the cursor past its section.
			while (m_reader.hasNext()) {
				switch (m_reader.next()) {
				case END_DOCUMENT:
					model.endUpdate();
					// Clearing the changed flag after the commit keeps freshly loaded content from
					// being reported as modified.
					model.setChanged(false);
					return;
				// The only closing tag expected at this level is </data>; any other is logged and
				// does not fail the load.
				case END_ELEMENT:
					final String endElemName = m_reader.getLocalName();
					if (!"data".equals(endElemName)) {
						LOGGER.error("Unexpected tag <{}>", endElemName);
					}
					break;
				case START_ELEMENT: {
					final String elemName = m_reader.getLocalName();
					if ("userComments".equals(elemName)) {
						readUserComments(model);
					} else if ("uiState".equals(elemName)) {
						readUIState(model);
					} else if ("metadata".equals(elemName)) {
						readMetaData();
					} else if ("domain".equals(elemName)) {
						readDomain(model);
					} else {
						LOGGER.error("Unexpected tag <{}>", elemName);
					}
					break;
				}
				default:
					break;
				}
			}
			// A stream that runs out without END_DOCUMENT still commits.
			model.endUpdate();
			model.setChanged(false);
		} catch (final XMLStreamException se) {
			model.cancelUpdate();
			throw new IOException(se.getMessage(), se);
		} catch (final RuntimeException re) {
			model.cancelUpdate();
			throw re;
		} finally {
			final long endTime = System.currentTimeMillis();
			LOGGER.trace("Data model load time = {} msecs", endTime - beginTime);
			try {
				// Per StAX, closing the reader does not close the underlying InputStream, so the
				// caller still owns it.
				m_reader.close();
			} catch (final XMLStreamException e) {
				// A failed close is only logged, so it never replaces an exception already in
				// flight.
				LOGGER.warn("Error closing XML Stream.");
			}
		}

	}

	/**
	 * Skips prolog events (whitespace, comments, processing instructions, DTD) up to the first
	 * start tag, which must be <data>.
	 */
	private void readSignature() throws XMLStreamException {
		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				throw new XMLStreamException("Unexpected");
			case START_ELEMENT:
				final String elemName = m_reader.getLocalName();
				if ("data".equals(elemName)) {
					m_domain = m_reader.getAttributeValue(null, "domain");
					final String upgradeLevel = m_reader.getAttributeValue(null, "upgradeLevel");
					if ((upgradeLevel != null) && (upgradeLevel.length() > 0)) {
						// A non-numeric value throws NumberFormatException, which is not caught
						// here and leaves the constructor as a runtime exception.
						m_upgradeLevel = Integer.parseInt(upgradeLevel);
					}
					return;
				}
				throw new XMLStreamException("Unexpected tag <" + elemName + ">");
			default:
				break;
			}
		}
	}

	/**
	 * The element text is a scope id. Inserting at getSize() appends, so values a, b, c end up at
	 * indexes 0, 1, 2 in document order.
	 */
	private void readListItemValue(final IReadableDataModel model, final IScopeList list) throws XMLStreamException {
		final String id = m_reader.getElementText();
		final IScopeId scopeId = model.createScopeId(id);
		list.add(list.getSize(), scopeId);
	}

	private void readSimpleDataItemValue(final IDataItem dataItem) throws XMLStreamException {
		// DATE items are converted with the date converter and all other types with the default
		// one.
		final IValueConverter converter = dataItem.getType() == ItemType.DATE ? m_dateConverter : s_defaultConverter;
		final String key = m_reader.getAttributeValue(null, "key");
		// Without a key attribute the whole value is replaced; with one, only the keyed entry is
		// updated. getElementText leaves the cursor on </value>.
		if (key == null) {
			dataItem.updateValue(converter.convertToObj(m_reader.getElementText(), dataItem.getType()));
		} else {
			dataItem.updateValue(key, converter.convertToObj(m_reader.getElementText(), dataItem.getType()));
		}
	}

	/**
	 * Only the writer element's version attribute is kept, and nested end tags are ignored until
	 * </metadata>.
	 */
	private void readMetaData() throws XMLStreamException {
		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case END_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if ("metadata".equals(elemName)) {
					return;
				}
				break;
			}
			case START_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if ("writer".equals(elemName)) {
					writerVersion = m_reader.getAttributeValue(null, "version");
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Collects key-to-text pairs from value children. The map reaches the model only on
	 * </version>, so an early end of document leaves the version unset. A repeated key keeps its
	 * last text.
	 */
	private void readVersion(final IReadableDataModel model) throws XMLStreamException {
		final Map<String, String> version = new HashMap<String, String>();
		String key;
		String value;
		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case START_ELEMENT: {
				String elemName = m_reader.getLocalName();
				if ("value".equals(elemName)) {
					key = m_reader.getAttributeValue(null, "key");
					// The key must be read before getElementText, because attributes are no longer
					// available once the cursor has moved to the end tag.
					value = m_reader.getElementText();
					version.put(key, value);
				} else {
					LOGGER.warn("Unexpected tag <{}>", elemName);
				}
				break;
			}
			case END_ELEMENT:
				final String elemName = m_reader.getLocalName();
				if ("version".equals(elemName)) {
					model.setVersion(version);
					return;
				}
				// Falls through to default, which only breaks, so the loop carries on.
				LOGGER.warn("Unexpected end tag </{}>", elemName);
			default:
				break;
			}
		}
	}

	/**
	 * The page, x, y, w and h attributes are required. A missing page throws NumberFormatException
	 * and a missing coordinate throws NullPointerException, and read() cancels the update for
	 * either. The comment text is read last because getElementText moves the cursor past the start
	 * tag's attributes.
	 */
	private void readCommentEntry(final IReadableDataModel model) throws XMLStreamException {
		final String localKey = m_reader.getAttributeValue(null, "key");
		final String formId = m_reader.getAttributeValue(null, "form");
		final int pageIndex = Integer.parseInt(m_reader.getAttributeValue(null, "page"));
		final IScopeId scopeId = model.createScopeId(m_reader.getAttributeValue(null, "scope"));
		final IUserComment comment = model.getUserComments().create(localKey, formId, pageIndex, scopeId);
		final float x = Float.parseFloat(m_reader.getAttributeValue(null, "x"));
		final float y = Float.parseFloat(m_reader.getAttributeValue(null, "y"));
		final float w = Float.parseFloat(m_reader.getAttributeValue(null, "w"));
		final float h = Float.parseFloat(m_reader.getAttributeValue(null, "h"));
		final RectangleInfo bounds = new RectangleInfo(x, y, w, h);
		comment.setBounds(bounds);
		comment.setValue(m_reader.getElementText());
	}

	/**
	 * Entry text is stored under the entry's key attribute.
	 */
	private void readUIStateEntry(final IReadableDataModel model) throws XMLStreamException {
		final String key = m_reader.getAttributeValue(null, "key");
		model.getUIStates().put(key, m_reader.getElementText());
	}

	/**
	 * A property without a key attribute is not stored.
	 */
	private void readDataItemProperty(final IDataItem dataItem) throws XMLStreamException {
		final String key = m_reader.getAttributeValue(null, "key");
		if (key != null) {
			dataItem.updateProperty(key, m_reader.getElementText());
		}
	}

	/**
	 * Fetches the item by type and id from the scope and applies its flags. It returns on the
	 * first end tag it meets, relying on value and property children consuming their own end tags
	 * through getElementText.
	 */
	private void readDataItem(final IScope scope, final ItemType itemType) throws XMLStreamException {
		final String id = m_reader.getAttributeValue(null, "id");
		final IDataItem dataItem = scope.getItem(itemType, id);
		readDataItemAttributes(dataItem);
		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case END_ELEMENT:
				return;
			case START_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if ("value".equals(elemName)) {
					readSimpleDataItemValue(dataItem);
				} else if ("property".equals(elemName)) {
					readDataItemProperty(dataItem);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	private void readListItem(final IReadableDataModel model, final IScope scope)
			throws XMLStreamException {
		final String id = m_reader.getAttributeValue(null, "id");
		final IScopeList list = scope.getList(id);
		readDataItemAttributes(list);
		// Requires the scope's list to be an IReadableScopeList; any other type throws
		// ClassCastException.
		readAdditionalListItemAttributes((IReadableScopeList) list);

		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case END_ELEMENT:
				final String endElemName = m_reader.getLocalName();
				if (!"list".equals(endElemName)) {
					LOGGER.warn("Unexpected end tag </{}>", endElemName);
				} else {
					return;
				}
				break;
			case START_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if ("value".equals(elemName)) {
					readListItemValue(model, list);
				} else if ("property".equals(elemName)) {
					readDataItemProperty(list);
				} else {
					LOGGER.warn("Unexpected tag <{}>", elemName);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	private void readAdditionalListItemAttributes(final IReadableScopeList listItem) {
		// Optional attribute; a malformed number is logged and the list's next index is left
		// unchanged.
		final String nextIdx = m_reader.getAttributeValue(null, "nextidx");
		if (nextIdx != null) {
			try {
				final int idx = Integer.parseInt(nextIdx);
				listItem.setNextIndex(idx);
			} catch (final NumberFormatException nfe) {
				LOGGER.warn("unexpected", nfe);
			}
		}

	}

	/**
	 * Each of the five flags is always written and defaults to false when absent. For example,
	 * enabled="true" with no active attribute gives enabled true and active false.
	 */
	private void readDataItemAttributes(final IDataItem dataItem) {
		final String enabled = m_reader.getAttributeValue(null, "enabled");
		dataItem.updateEnabled(TRUE_STRING.equals(enabled));
		final String active = m_reader.getAttributeValue(null, "active");
		dataItem.updateActive(TRUE_STRING.equals(active));
		final String overridden = m_reader.getAttributeValue(null, "overridden");
		dataItem.updateOverridden(TRUE_STRING.equals(overridden));
		final String calculated = m_reader.getAttributeValue(null, "calculated");
		dataItem.updateCalculated(TRUE_STRING.equals(calculated));
		final String isDefault = m_reader.getAttributeValue(null, "default");
		dataItem.updateDefault(TRUE_STRING.equals(isDefault));
	}

	/**
	 * Creates one scope per scope element, sets its four flags the same way as item flags, and
	 * maps each child tag name to an ItemType or to a list.
	 */
	private void readScope(final IReadableDataModel model) throws XMLStreamException {
		final String id = m_reader.getAttributeValue(null, "id");
		final IScopeId scopeId = model.createScopeId(id);
		final IScope scope = model.createScope(scopeId);
		final String active = m_reader.getAttributeValue(null, "active");
		scope.updateActive(TRUE_STRING.equals(active));
		final String enabled = m_reader.getAttributeValue(null, "enabled");
		scope.updateEnabled(TRUE_STRING.equals(enabled));
		final String empty = m_reader.getAttributeValue(null, "empty");
		scope.updateEmpty(TRUE_STRING.equals(empty));
		final String fixed = m_reader.getAttributeValue(null, "fixed");
		scope.updateFixed(TRUE_STRING.equals(fixed));

		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case END_ELEMENT: {
				final String endElemName = m_reader.getLocalName();
				if (!"scope".equals(endElemName)) {
					LOGGER.warn("Unexpected end tag: </{}>", endElemName);
				} else {
					return;
				}
				break;
			}
			case START_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if ("decimal".equals(elemName)) {
					readDataItem(scope, ItemType.DECIMAL);
				} else if ("date".equals(elemName)) {
					readDataItem(scope, ItemType.DATE);
				} else if ("string".equals(elemName)) {
					readDataItem(scope, ItemType.STRING);
				} else if ("boolean".equals(elemName)) {
					readDataItem(scope, ItemType.BOOLEAN);
				} else if ("list".equals(elemName)) {
					readListItem(model, scope);
				} else {
					LOGGER.warn("Unexpected tag: <{}>", elemName);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	private void readDomain(final IReadableDataModel model) throws XMLStreamException {
		final String id = m_reader.getAttributeValue(null, "id");
		// The root attribute takes precedence: <data domain="A"> with <domain id="B"> keeps A. If
		// neither is present, the domain id is set to null.
		if ((id != null) && (m_domain == null)) {
			m_domain = id;
		}
		model.setDomainId(m_domain);

		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case END_ELEMENT: {
				final String endElemName = m_reader.getLocalName();
				if (!"domain".equals(endElemName)) {
					LOGGER.warn("Unexpected end tag: </{}>", endElemName);
				} else {
					return;
				}
				break;
			}
			case START_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if ("scope".equals(elemName)) {
					readScope(model);
				} else if ("version".equals(elemName)) {
					readVersion(model);
				} else {
					LOGGER.warn("Unexpected tag: <{}>", elemName);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Creates one comment per entry element until </userComments>; other tags are logged.
	 */
	private void readUserComments(final IReadableDataModel model) throws XMLStreamException {
		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case END_ELEMENT: {
				final String endElemName = m_reader.getLocalName();
				if (!"userComments".equals(endElemName)) {
					LOGGER.warn("Unexpected end tag: </{}>", endElemName);
				} else {
					return;
				}
				break;
			}
			case START_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if ("entry".equals(elemName)) {
					readCommentEntry(model);
				} else {
					LOGGER.warn("Unexpected tag: <{}>", elemName);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Stores each entry in the model's UI state map until </uiState>; other tags are logged.
	 */
	private void readUIState(final IReadableDataModel model) throws XMLStreamException {
		while (m_reader.hasNext()) {
			switch (m_reader.next()) {
			case END_DOCUMENT:
				LOGGER.warn("Premature end of xml document.");
				return;
			case END_ELEMENT: {
				final String endElemName = m_reader.getLocalName();
				if (!"uiState".equals(endElemName)) {
					LOGGER.warn("Unexpected end tag: </{}>", endElemName);
				} else {
					return;
				}
				break;
			}
			case START_ELEMENT: {
				final String elemName = m_reader.getLocalName();
				if (!"entry".equals(elemName)) {
					LOGGER.warn("Unexpected tag: <{}>", elemName);
				} else {
					readUIStateEntry(model);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Available right after construction from the root attribute; after read() it may hold the
	 * domain element's id instead.
	 */
	@Override
	public String getDomain() {
		return m_domain;
	}
}
