/*
 * Collects document entries in insertion order and writes them with StAX into one XML string whose
 * root is a versioned descriptor element. Callers or subclasses register entries through addEntry
 * before calling toXml. Each entry writes its own content into the shared writer under the
 * descriptor namespace, so the output order equals the order of the addEntry calls.
 */
package com.beltavia.jtax.declaration;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows to create the XML descriptor file.
 *
 */
public class DescriptorWriter {
	private static final Logger logger = LoggerFactory.getLogger(DescriptorWriter.class.getName());

	private static final int VERSION = 1;
	private static final String NAMESPACE_URI = "http://schemas.vendor.example/efiling/schemas/efiling_descriptor_02.xsd";
	/**
	 * Entries are written in the order they were added, and nothing here removes them, so calling
	 * toXml twice yields the same content.
	 */
	private List<Document2> entries;

	public DescriptorWriter() {
		entries = new ArrayList<Document2>();
	}

	public void addEntry(Document2 document) {
		entries.add(document);
	}

	/**
	 * Will create the root descriptor element in the descriptor namespace.
	 * @return String containing the xml text
	 * @throws IOException if the XML could not be written
	 */
	public String toXml() throws IOException {
		
		try {
			StringWriter stringWriter = new StringWriter();   
			XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(stringWriter);
			writer.writeStartDocument("UTF-8", "1.0");
			// Binding the namespace as the default before the root element makes the writer emit
			// unprefixed element names. writeDefaultNamespace then puts the xmlns declaration on
			// the root element itself.
			writer.setPrefix("", NAMESPACE_URI);
			writer.setDefaultNamespace(NAMESPACE_URI);
			writer.writeStartElement(NAMESPACE_URI, "descriptor");
			writer.writeAttribute("version", Integer.toString(VERSION));
			writer.writeDefaultNamespace(NAMESPACE_URI);
			for (Document2 doc : entries) {
				doc.writeXml(writer, NAMESPACE_URI);
			}
			writer.writeEndElement();
			writer.writeEndDocument();
			writer.flush();
			writer.close();
			stringWriter.flush();
			stringWriter.close();
			
			// Reading after close is fine, because closing a StringWriter leaves its buffer
			// intact.
			return stringWriter.toString();
		} catch (XMLStreamException e) {
			// Stream errors are rethrown as IOException with the original kept as cause, so
			// callers handle a single checked type.
			throw new IOException("Error creating XML descriptor", e);
		}
	}
}
