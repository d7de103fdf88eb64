/*
 * Reads the children of one Control element into a fresh LabelStyle3 and hands it to the control
 * at the closing Control tag. Each start tag first goes to ControlXmlParser.applyElement, and a
 * few names are also read here as text, booleans or floats. A nested Controls element is passed to
 * a ControlsParser on the same reader, and this loop resumes when that parser returns.
 */
package com.beltavia.jtax.form.xml;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.chart.style.LabelStyle3;
import com.beltavia.jtax.form.io.ControlXmlParser;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControlParser {

	private static final Logger logger = LoggerFactory
			.getLogger(ControlParser.class);
	private XMLStreamReader reader;

	public  ControlParser(XMLStreamReader reader) {
		this.reader = reader;
	}

	public  void parse(AbstractControl control)  throws XMLStreamException {

		LabelStyle3 style = new LabelStyle3();

		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName, control.getType(), reader);
				if ("formula".equals(localName)) {
					// getElementText leaves the reader on this element's end tag, so the next
					// iteration starts after the element.
					style.setFormula(reader.getElementText());
				} else if ("leadingPanel".equals(localName)) {
					style.setLeadingPanel(reader.getElementText());
				} else if ("runtimePosition".equals(localName)) {
					// Boolean.valueOf gives true only for "true" in any letter case, so "yes" or
					// empty text gives false.
					style.setActive(Boolean.valueOf(reader.getElementText())
							.booleanValue());
				} else if ("runtimeX".equals(localName)) {
					// Float.parseFloat throws NumberFormatException on empty or non-numeric text,
					// which ends the whole parse.
					style.setWidth(Float.parseFloat(reader.getElementText()));
				} else if ("runtimeY".equals(localName)) {
					style.setHeight(Float.parseFloat(reader.getElementText()));
				} else if ("Controls".equals(localName)) {
					new ControlsParser(reader, control).parseControls(true);
				}
			}
				break;
			case XMLStreamConstants.END_ELEMENT: {
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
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
