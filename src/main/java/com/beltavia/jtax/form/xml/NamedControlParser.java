/*
 * Reads the children of one Control element into a fresh TitleStyle2 and gives it to the control
 * at the closing Control tag. Each start tag goes through ControlXmlParser.applyElement first;
 * name and namespace are also read as title and subtitle, and a nested Controls element is parsed
 * by a ControlsParser on the same reader.
 */
package com.beltavia.jtax.form.xml;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.chart.style.TitleStyle2;
import com.beltavia.jtax.form.io.ControlXmlParser;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NamedControlParser {
	private static final Logger logger = LoggerFactory
			.getLogger(NamedControlParser.class);
	private XMLStreamReader reader;

	public  NamedControlParser(XMLStreamReader reader) {
		this.reader = reader;
	}

	public  void parse(AbstractControl control)  throws XMLStreamException {

		TitleStyle2 style = new TitleStyle2();

		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName, control.getType(), reader);
				if ("name".equals(localName)) {
					style.setTitle(reader.getElementText());
				} else if ("namespace".equals(localName)) {
					style.setSubtitle(reader.getElementText());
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
			// Ending without a closing Control tag only logs the error, so isAllowedMode is never
			// called with the collected style.
			case XMLStreamConstants.END_DOCUMENT: {
				logger.error("Premature end of xml document.");
				return;
			}
			}
		}
	}


}
