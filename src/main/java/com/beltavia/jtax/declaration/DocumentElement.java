/*
 * Subclasses write themselves through writeTo; as the name is final, renaming means making a copy.
 */
package com.beltavia.jtax.declaration;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A named element of a descriptor document: a page declaration, an attachment or a group of them.
 */
public abstract class DocumentElement {

	private final String name;

	protected DocumentElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Writes the name as the "name" attribute of the element just started.
	 */
	protected void writeNameAttribute(XMLStreamWriter writer) throws XMLStreamException {
		// Call right after the element is started and before any content, as StAX adds attributes
		// only to the element last started.
		writer.writeAttribute("name", name);
	}

	/**
	 * Writes this element in the descriptor namespace.
	 */
	public abstract void writeTo(XMLStreamWriter writer, String namespace) throws XMLStreamException;

	/**
	 * A copy of this element under another name.
	 */
	public abstract DocumentElement copyWithName(String name);
}
