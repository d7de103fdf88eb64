/*
 * Reads a Pages element into the pages of a TaxForm. Each Page start tag creates a Form tied to
 * the TaxForm and copies its read-only flag, then parsePage reads geometry values, controls and
 * groups up to the closing Page tag. Finished pages are collected in a list, and only at the
 * closing Pages tag does the TaxForm allocate that many slots and receive the pages in document
 * order.
 */
package com.beltavia.jtax.form.xml;

import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.chart.style.GeometryStyle;
import com.beltavia.jtax.xmlexport.BaseXmlWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PagesParser extends BaseXmlWriter {
	private static final Logger logger = LoggerFactory
			.getLogger(PagesParser.class);
	private TaxForm form;
	private XMLStreamReader reader;
	private List<Form> pages = new ArrayList<>();

	public PagesParser(XMLStreamReader reader, TaxForm form) {
		this.reader = reader;
		this.form = form;
	}

	public void parse() throws XMLStreamException {

		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				if ("Page".equals(localName)) {
					// page tag, read out other stuff
					Form page = new Form(form);
					// Set before parsePage, so the flag is in place while the page's controls and
					// groups are parsed.
					page.setReadOnly(form.isReadOnly());
					// read page paras
					parsePage(page);
					// Runs after parsePage has applied the geometry, including the companionPage
					// level, to the page.
					page.updateCompanionPage();
					pages.add(page);

				}
			}
				break;
			case XMLStreamConstants.END_ELEMENT: {
				if ("Pages".equals(reader.getLocalName())) {
					form.allocatePages(pages.size());
					for (int i = 0; i < pages.size(); i++) {
						form.setElement(i, pages.get(i));
					}
					return;
				}
			}
				break;
			case XMLStreamConstants.END_DOCUMENT: {
				// Ending early leaves allocatePages uncalled, so none of the pages read so far
				// reach the form.
				logger.error("Premature end of xml document.");
				return;
			}
			}
		}
	}

	private void parsePage(Form page) throws XMLStreamException {
		GeometryStyle geometry = new GeometryStyle();
		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				if ("pageWidth".equals(localName)) {
					geometry.setWidth(Float.parseFloat(reader.getElementText()));
				} else if ("pageHight".equals(localName)) {
					geometry.setHeight(Float.parseFloat(reader.getElementText()));
				} else if ("pageSizeName".equals(localName)) {
					// Byte.parseByte accepts only -128 to 127, so text such as "200" throws
					// NumberFormatException.
					geometry.setAlignH(Byte.parseByte(reader.getElementText()));
				} else if ("orientationName".equals(localName)) {
					geometry.setAlignV(Byte.parseByte(reader.getElementText()));
				} else if ("companionPage".equals(localName)) {
					geometry.setLevel(Byte.parseByte(reader.getElementText()));
				} else if ("contextMessageCode".equals(localName)) {
					geometry.setText(reader.getElementText());
				} else if ("dialogAlias".equals(localName)) {
					geometry.setComment(reader.getElementText());
				} else if ("Controls".equals(localName)) {
					new ControlsParser(reader, page).parseControls(false);
				} else if ("Groups".equals(localName)) {
					new GroupsParser(reader, page).parse();
				}
			}
				break;
			case XMLStreamConstants.END_ELEMENT: {
				if ("Page".equals(reader.getLocalName())) {
					// The geometry is applied only at the closing Page tag, so the order of
					// pageWidth and the other children inside Page does not matter.
					page.setFormState(geometry);
					page.copyFromState();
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
