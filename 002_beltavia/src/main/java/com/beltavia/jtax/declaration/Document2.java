package com.beltavia.jtax.declaration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * One document of the e-filing descriptor: its id, its parameters (file name, document type,
 * year …) and its groups of pages and attachments. Written as &lt;document id="…"&gt; with one
 * &lt;parameter name="…" value="…"/&gt; per parameter, then the groups.
 */
public class Document2 {

	private String id;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private List<Group> units = new ArrayList<Group>();

	public Document2() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * A second value for the same name replaces the first; the order of first insertion is kept.
	 */
	public void putParameter(String name, String value) {
		parameters.put(name, value);
	}

	public void addGroup(Group group) {
		units.add(group);
	}

	/**
	 * Adds a new empty group with this name at the end and returns it.
	 */
	public Group createGroup(String name) {
		Group group = new Group(name);
		units.add(group);
		return group;
	}

	/**
	 * The first group with this name, or null.
	 */
	public Group findGroup(String name) {
		for (Group group : units) {
			if (group.getName().equals(name)) {
				return group;
			}
		}
		return null;
	}

	/**
	 * The live list of groups.
	 */
	public List<Group> getUnits() {
		return units;
	}

	/**
	 * True if no group holds anything.
	 */
	public boolean isEmpty() {
		for (Group group : units) {
			if (!group.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public void writeXml(XMLStreamWriter writer, String namespace) throws XMLStreamException {
		writer.writeStartElement(namespace, "document");
		if (id != null) {
			writer.writeAttribute("id", id);
		}
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			writer.writeEmptyElement(namespace, "parameter");
			writer.writeAttribute("name", parameter.getKey());
			writer.writeAttribute("value", String.valueOf(parameter.getValue()));
		}
		for (Group group : units) {
			group.writeTo(writer, namespace);
		}
		writer.writeEndElement();
	}

	/**
	 * Drops groups and parameters; the document is empty afterwards.
	 */
	public void reset() {
		units.clear();
		parameters.clear();
	}
}
