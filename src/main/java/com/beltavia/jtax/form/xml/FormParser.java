/*
 * Reads a Form element into a TaxForm. Two attributes of the Form start tag and a set of simple
 * child elements fill one LabelStyle, and a Pages child is handed to PagesParser on the same
 * reader. The style is given to the form when Pages starts and again at the closing Form tag,
 * after which applyLayout runs. Nested parsers return at their own closing tag, so this loop
 * resumes after them.
 */
package com.beltavia.jtax.form.xml;

import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.chart.style.LabelStyle;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormParser {
	private static final Logger logger = LoggerFactory
			.getLogger(FormParser.class);

	private XMLStreamReader reader;
	private TaxForm form;

	public FormParser(XMLStreamReader reader, TaxForm form) {
		this.reader = reader;
		this.form = form;
	}

	/**
	 * Precondition: the reader is already on the Form start tag, because the attributes are read
	 * before the first next().
	 */
	public void parse() throws XMLStreamException {
		LabelStyle style = new LabelStyle();
		// Integer.parseInt throws NumberFormatException when version is missing or not an integer,
		// for example "1.0", so parsing stops before any child is read.
		style.setOrder(Integer.parseInt(reader.getAttributeValue(null,
				"version")));
		// A missing hasBackground attribute yields null, which Boolean.valueOf turns into false.
		style.setWrap(Boolean.valueOf(
				reader.getAttributeValue(null, "hasBackground")).booleanValue());
		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				if ("name".equals(localName)) {
					style.setCaption(reader.getElementText());
				} else if ("printBackColor".equals(localName)) {
					// Boolean.parseBoolean is true only for "true" ignoring case; any other text,
					// including empty text, gives false.
					style.setBold(Boolean.parseBoolean(reader.getElementText()));
				} else if ("printout".equals(localName)) {
					style.setItalic(Boolean.parseBoolean(reader
							.getElementText()));
		           } else if ("patternBarcode".equals(localName)) {
		                  style.setPrefix(reader.getElementText());
		            }
				 else if ("keepWithParentPage".equals(localName)) {
					style.setUnderline(Boolean.parseBoolean(reader
							.getElementText()));
				} else if ("patternFormCode".equals(localName)) {
					style.setSuffix(reader.getElementText());
				} else if ("formulaSource".equals(localName)) {
					style.setVisible(Boolean.parseBoolean(reader
							.getElementText()));
				} else if ("forPrintOnOriginal".equals(localName)) {
					style.setLocked(Boolean.parseBoolean(reader
							.getElementText()));
				} else if ("keepWithParentForm".equals(localName)) {
					style.setStrikethrough(Boolean.parseBoolean(reader
							.getElementText()));
				} else if ("basDomainPath".equals(localName)) {
					style.setUnit(reader.getElementText());
				} else if ("parentDomainPath".equals(localName)) {
					style.setHint(reader.getElementText());
				} else if ("own-theme-library".equals(localName)) {
					style.setPattern(reader.getElementText());
				} else if ("Pages".equals(localName)) {
					// The label style is set when Pages starts. Elements after Pages still write
					// into the same style object. Without a Pages element setLayoutData is never
					// called, but applyLayout still runs at the closing Form tag.
					form.setLayoutData(style);
					new PagesParser(reader, form).parse();
				}
			}
				break;
			case XMLStreamConstants.END_ELEMENT: {
				if ("Form".equals(reader.getLocalName())) {
					// Only reached at the closing Form tag; an early end of document skips
					// applyLayout.
					form.setLayoutData(style); form.applyLayout();
					return;
				}
			}
				break;
			case XMLStreamConstants.END_DOCUMENT: {
				logger.error("Premature end of xml document.");
				return;
			}
			}
		}
	}

}
