/*
 * Reads only the start of an XML fragment to learn its kind, id, version and master flag. Parsing
 * stops by throwing as soon as a recognised element appears, so the rest of the document is never
 * read. The factory is created lazily, once per instance, while each call gets a new parser and a
 * new handler.
 */
package com.beltavia.module.domain.commons;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FragmentParser {

	private SAXParserFactory parserFactory;
	
	protected SAXParser getParser() throws ParserConfigurationException, SAXException {
		if (parserFactory == null) {
			parserFactory = SAXParserFactory.newInstance();
		}
		return parserFactory.newSAXParser();
	}
	
	public FragmentHeader parseHeader(InputStream input) throws ParserConfigurationException, SAXException, IOException {
		SAXParser saxParser = getParser();
		FragmentSaxHandler handler = new FragmentSaxHandler();
		try {
			saxParser.parse(input, handler);
			// Parsing that ends normally means none of the four element names occurred, so null is
			// returned; other SAX or I/O errors propagate to the caller.
			return null;
		} catch (SAXTerminateException e) {
			return handler.getHeader();
		}
	}
	
	// Thrown to stop parsing once the root element has been read
	private static class SAXTerminateException extends SAXException {	
	}
	
	private class FragmentSaxHandler extends DefaultHandler {
		
		private FragmentHeader header = new FragmentHeader();

		/**
		 * @return the header
		 */
		public FragmentHeader getHeader() {
			return header;
		}

		/* (non-Javadoc)
		 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			FragmentHeader.FragmentType fragmentType = null;
			// Names are compared as raw qualified names, so a prefixed element such as "x:domain"
			// is not recognised.
			if ("domain".equals(qName)) {
				fragmentType = FragmentHeader.FragmentType.DOMAIN;
			} else if ("consistencyModel".equals(qName)) {
				fragmentType = FragmentHeader.FragmentType.CONSISTENCY;
			} else if ("anchorsModel".equals(qName)) {
				fragmentType = FragmentHeader.FragmentType.ANCHORS_MODEL;
			} else if ("config".equals(qName)) {
				fragmentType = FragmentHeader.FragmentType.IMPORT_CONFIG;
			}
			if (fragmentType != null) {
				header.setType(fragmentType);
				header.setId(attributes.getValue("id"));
				header.setVersion(attributes.getValue("version"));
				// A missing master attribute gives null, which Boolean.valueOf turns into false;
				// id and version stay null when absent.
				header.setMaster(Boolean.valueOf(attributes.getValue("master")));
				throw new SAXTerminateException();
			}
		}
		
	}
	
}
