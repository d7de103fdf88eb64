package com.beltavia.jtax.declaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A named group of descriptor elements (pages, attachments, nested groups), written as
 * &lt;group name="…"&gt; with its units in insertion order.
 */
public class Group extends DocumentElement {

	private final List<DocumentElement> units = new ArrayList<DocumentElement>();

	public Group(String name) {
		super(name);
	}

	public void addUnit(DocumentElement unit) {
		units.add(unit);
	}

	public void addUnits(Collection<? extends DocumentElement> elements) {
		units.addAll(elements);
	}

	public void addGroup(Group group) {
		units.add(group);
	}

	public List<DocumentElement> getUnits() {
		return units;
	}

	public boolean isEmpty() {
		return units.isEmpty();
	}

	@Override
	public void writeTo(XMLStreamWriter writer, String namespace) throws XMLStreamException {
		writer.writeStartElement(namespace, "group");
		writeNameAttribute(writer);
		for (DocumentElement unit : units) {
			unit.writeTo(writer, namespace);
		}
		writer.writeEndElement();
	}

	/**
	 * The copy holds the same units.
	 */
	@Override
	public DocumentElement copyWithName(String name) {
		Group copy = new Group(name);
		copy.addUnits(units);
		return copy;
	}
}
