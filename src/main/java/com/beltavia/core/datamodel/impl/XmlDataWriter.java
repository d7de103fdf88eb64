/*
 * Writes a data model as indented UTF-8 XML through a StAX stream writer. The constructor emits
 * the declaration, opens the root data element with domain and upgrade-level attributes, and
 * writes a metadata block naming this writer class. finish closes that root and the stream, so it
 * must come last. Between the two, the DataModelWriter callbacks write model, scope, item, list,
 * annotation and property elements. startElement and endElement keep a stack of newline counts
 * that decides indentation and whether a closing tag gets its own line, so every start needs
 * exactly one matching end.
 */
package com.beltavia.core.datamodel.impl;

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

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.AnnotationSet;
import com.beltavia.core.datamodel.DataItem;
import com.beltavia.core.datamodel.DataModelLoader;
import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ListValue;
import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.Properties;
import com.beltavia.core.datamodel.Scope;

/**
 * Writes the data model into XML form.
 */
public class XmlDataWriter extends XmlWriterBase implements DataModelWriter {
	public static final String EMPTY = "";
	private final XMLStreamWriter writer;
	private static final Logger LOG = LoggerFactory
			.getLogger(XmlDataWriter.class);

	private static final String XML_VERSION = "1.0";
	private final boolean prettyPrint = true;
	/**
	 * One entry per open element: the value of depth just after that element's opening newline.
	 * The stack size is the current indent level.
	 */
	private final Stack<Integer> indentStack = new Stack<Integer>();
	/**
	 * Counts newlines written so far; endElement compares it with the stack entry to see whether
	 * any child started since the element opened.
	 */
	private int depth = 0;
	private final String domainId;

	public XmlDataWriter(final OutputStream outputStream,
			final String domainId, final long upgradeLevel) throws IOException {
		this.domainId = domainId;
		final XMLOutputFactory factory = XMLOutputFactory.newInstance();

		try {
			this.writer = factory.createXMLStreamWriter(outputStream,
					ENCODING_UTF8);
			this.writer.writeStartDocument(ENCODING_UTF8, XML_VERSION);

			startElement(TAG_DATA);
			// This check runs after the root start tag has been written, so a null id fails with a
			// partly written stream.
			if (this.domainId == null) {
				throw new IOException("Must specify domain id.");
			}
			writeAttribute(TAG_DOMAIN_ID, this.domainId);
			writeAttribute(ATTR_UPGRADE_LEVEL, String.valueOf(upgradeLevel));

			//
			// Deliver some meta information about the origin of this dp
			//
			startElement(TAG_METADATA);
			{
				startElement(TAG_WRITER);
				{
					writeAttribute(TAG_VERSION, "1.0");
					writeText(XmlDataWriter.class.getName());
				}
				endElement();
			}
			endElement();
		} catch (final XMLStreamException e) {
			// Only the message is carried over; the XMLStreamException is not attached as a cause.
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Closes the root data element opened in the constructor. Every element opened since then must
	 * already be closed, or this closes the innermost one instead.
	 */
	public void finish() throws IOException {
		try {
			endElement();
			this.writer.writeEndDocument();
			this.writer.close();
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Opens a domain element that stays open until endModel.
	 */
	@Override
	public void beginModel() throws IOException {
		startElement(TAG_DOMAIN);
		writeAttribute(ATTR_ID, this.domainId);
	}

	@Override
	public void endModel() throws IOException {
		endElement();
	}

	@Override
	public void writeDomain(final String domain) throws IOException {

	}

	@Override
	public void writeUpgradeLevel(final int upgradeLevel) throws IOException {

	}

	/**
	 * Each map entry becomes a value element keyed by its map key. The finally blocks keep start
	 * and end calls paired, so the indent stack stays aligned.
	 */
	@Override
	public void writeMetadata(final Map<String, String> metadata)
			throws IOException {
		startElement(TAG_VERSION);
		try {
			final Set<Map.Entry<String, String>> entrySet = metadata.entrySet();
			for (final Map.Entry<String, String> entry : entrySet) {
				startElement(TAG_VALUE);
				try {
					writeAttribute(ATTR_KEY, entry.getKey());
					writeText(entry.getValue());
				} finally {
					endElement();
				}
			}
		} finally {
			endElement();
		}
	}

	/**
	 * An empty set writes nothing, not even the wrapper element. Each entry carries name, type,
	 * page and scope as attributes, plus the bounds, with the text as content.
	 */
	@Override
	public void writeAnnotations(final AnnotationSet annotations)
			throws IOException {
		final Collection<Annotation> flags = annotations.getAll();
		if (!flags.isEmpty()) {
			startElement(TAG_USER_COMMENTS);
			try {
				for (final Annotation annotation : flags) {
					startElement(TAG_ENTRY);
					try {
						writeAttribute(ATTR_KEY, annotation.getName());
						writeAttribute(ATTR_FORM, annotation.getType());
						writeAttribute(ATTR_PAGE, String.valueOf(annotation
								.getPage()));
						writeAttribute(ATTR_SCOPE, annotation.getScope()
								.toString());

						final Bounds bounds = annotation.getBounds();
						// Doubles are narrowed to float here, so bounds keep about seven
						// significant digits.
						writeFloatAttribute(ATTR_X,
								(float) bounds.getLeft());
						writeFloatAttribute(ATTR_Y,
								(float) bounds.getTop());
						writeFloatAttribute(ATTR_W,
								(float) bounds.getRight());
						writeFloatAttribute(ATTR_H,
								(float) bounds.getBottom());

						writeText(annotation.getText());
					} finally {
						endElement();
					}
				}
			} finally {
				endElement();
			}
		}
	}

	@Override
	public void writeProperties(final Properties properties)
			throws IOException {
		// No uiState element is written when there are no names.
		final Set<String> names = properties.getNames();
		if (!names.isEmpty()) {
			startElement(TAG_UI_STATE);
			try {
				for (final String key : names) {
					startElement(TAG_ENTRY);
					try {
						writeAttribute(ATTR_KEY, key);
						writeText(properties.get(key));
					} finally {
						endElement();
					}
				}
			} finally {
				endElement();
			}
		}
	}

	/**
	 * Leaves the scope element open, so items written afterwards nest inside it until a later
	 * endElement, such as abort, closes it.
	 */
	@Override
	public void writeScope(final Scope scope) throws IOException {
		startElement(TAG_SCOPE);
		writeAttribute(ATTR_ID, scope.getNode().toString());

		writeAttribute(ATTR_ACTIVE, Boolean.toString(scope.isEnabled()));
		writeAttribute(ATTR_ENABLED, Boolean.toString(scope.isEmpty()));
		writeAttribute(ATTR_EMPTY, Boolean.toString(scope.isFixed()));
		writeAttribute(ATTR_FIXED, Boolean.toString(scope.isActive()));
	}

	/**
	 * Closes only the innermost open element.
	 */
	@Override
	public void abort() throws IOException {
		endElement();
	}

	@Override
	public void writeItem(final DataItem item) throws IOException {
		// Do not write empty scalars i.e. elements without a sever value
		writeValueItem(item, TYPE_DATE, DATE_CONVERTER);
	}

	@Override
	public void writeItemValue(final DataItem item) throws IOException {
		writeValueItem(item, TYPE_BOOLEAN, STRING_CONVERTER);
	}

	/**
	 * The caller chooses the element name. The layout is header attributes, the main value entry,
	 * one value entry per named value, then one property element per text.
	 */
	private void writeValueItem(final DataItem item, final String type,
			final ValueStrategy strategy) throws IOException {
		startElement(type);
		try {
			writeItemHeader(item);

			// The unnamed value first, then the named values
			writeValueEntry(item, null, strategy);

			for (final String name : item.getPropertyNames()) {
				writeValueEntry(item, name, strategy);
			}

			final Set<String> textNames = item.getValueNames();
			for (final String name : textNames) {
				writeProperty(item, name);
			}
		} finally {
			endElement();
		}
	}

	/**
	 * A null key selects the main value. When the strategy formats the value to null, no value
	 * element is written, which is how empty scalars are left out.
	 */
	private void writeValueEntry(final DataItem item, final String key,
			final ValueStrategy strategy) throws IOException {
		final Object value = key != null ? item.getProperty(key) : item
				.getValue();
		final String formattedValue = strategy.format(value);
		if (formattedValue != null) {
			startElement(TAG_VALUE);
			try {
				if (key != null) {
					writeAttribute(ATTR_KEY, key);
				}
				writeText(formattedValue);
			} finally {
				endElement();
			}
		}
	}

	/**
	 * Unlike a value entry, the property element is always written with its key, even when the
	 * text is null.
	 */
	private void writeProperty(final DataItem item, final String name)
			throws IOException {
		startElement(TAG_PROPERTY);
		try {
			writeAttribute(ATTR_KEY, name);
			// The value might be empty and we do not want a empty
			// element here
			final String text = item.getText(name);
			if (text != null) {
				writeText(text);
			}
		} finally {
			endElement();
		}
	}

	/**
	 * default is written only when true, because false is its assumed value; the other four flags
	 * are always written.
	 */
	private void writeItemHeader(final DataItem item) throws IOException {
		writeAttribute(ATTR_ID, item.getName());

		writeAttribute(ATTR_ENABLED, Boolean.toString(item.isEnabled()));
		writeAttribute(ATTR_ACTIVE, Boolean.toString(item.isActive()));

		writeAttribute(ATTR_OVERRIDDEN, Boolean.toString(item.isOverridden()));
		writeAttribute(ATTR_CALCULATED, Boolean.toString(item.isCalculated()));
		writeAttributeIfChanged(ATTR_DEFAULT, item.isDefault(), false);
	}

	@Override
	public void writeItemFlags(final DataItem item) throws IOException {
		writeValueItem(item, TYPE_STRING, STRING_CONVERTER);
	}

	@Override
	public void writeItemDefaults(final DataItem item) throws IOException {
		writeValueItem(item, TYPE_DECIMAL, STRING_CONVERTER);
	}

	/**
	 * nextidx is written only for lists that implement ListBuilder. Nodes are written through
	 * toString, and only text properties follow; named typed values are not written for lists.
	 */
	@Override
	public void writeListValue(final ListValue list) throws IOException {
		startElement(TYPE_LIST);
		try {
			writeItemHeader(list);

			if (list instanceof DataModelLoader.ListBuilder) {
				writeAttribute(ATTR_NEXT_INDEX,
						Integer.toString(((DataModelLoader.ListBuilder) list).getNextIndex()));
			}

			for (final Node kid : list.getItems()) {
				startElement(TAG_VALUE);
				writeText(kid.toString());
				endElement();
			}

			for (final String name : list.getValueNames()) {
				writeProperty(list, name);
			}
		} finally {
			endElement();
		}
	}

	/**
	 * Each newline increases depth, which lets endElement detect that something began on a new
	 * line after a start tag.
	 */
	private void writeNewline() throws XMLStreamException {
		this.writer.writeCharacters("\n");
		this.depth++;
	}

	/**
	 * Newline and indent come before the push, so the indent counts only open ancestors: the root
	 * gets none and its children two spaces. The pushed value is depth right after this element's
	 * own newline.
	 */
	private void startElement(final String name) throws IOException {
		try {
			writeNewline();
			writeIndent();

			this.indentStack.push(this.depth);
			this.writer.writeStartElement(name);
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Example: a value element holding only text starts no child, depth still matches, and it
	 * closes on the same line. A scope holding items sees a higher depth and closes on a fresh
	 * line, indented like its start tag because the pop has already shrunk the stack.
	 */
	private void endElement() throws IOException {
		try {
			// Elements that got children are closed on a new, indented line
			if (this.depth != this.indentStack.pop().intValue()) {
				writeNewline();
				writeIndent();
			}
			this.writer.writeEndElement();
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	private void writeIndent() throws XMLStreamException {
		if (this.prettyPrint) {
			for (int i = 0; i < this.indentStack.size(); i++) {
				this.writer.writeCharacters("  ");
			}
		}
	}

	private void writeAttribute(final String name, final String value)
			throws IOException {
		try {
			this.writer.writeAttribute(name, value);
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	private void writeFloatAttribute(final String name, final float value)
			throws IOException {
		try {
			this.writer.writeAttribute(name, String.valueOf(value));
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Writes the attribute only when the value differs from defaultValue.
	 */
	private void writeAttributeIfChanged(final String name, final boolean value,
			final boolean defaultValue) throws IOException {
		try {
			if (value != defaultValue) {
				this.writer.writeAttribute(name, Boolean.toString(value));
			}
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	private void writeText(final String text) throws IOException {
		// A null text, such as an annotation without text, leaves the element empty
		if (text == null) {
			return;
		}
		try {
			// Every match of XmlDataModelWriter's illegal-character pattern is removed; the stream
			// writer itself escapes markup characters.
			final String result = text.replaceAll(XmlDataModelWriter.ILLEGAL_XML_CHARACTERS_REGEX, "");
			this.writer.writeCharacters(result);
		} catch (final XMLStreamException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * UTF-8 is always available in Java, so the checked exception of this String constructor does
	 * not occur in practice.
	 */
	public static String toUtf8String(final byte[] data)
			throws UnsupportedEncodingException {
		return new String(data, ENCODING_UTF8);
	}
}
