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
	/**
	 * True for a document put together from form pages, false for one attachment file.
	 */
	private boolean composite;

	public Document2() {
	}

	public Document2(boolean composite) {
		this.composite = composite;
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
	 * Adds the attachment file to the group named by its code (field code, else extra code).
	 */
	public void addGroup(com.beltavia.jtax.attachments.Attachment attachment) {
		Attachment file = new Attachment(attachment);
		groupNamed(file.getCode()).addUnit(file);
	}

	/**
	 * Adds the page to the group named by its form namespace.
	 */
	public void addEntry(PageDeclaration page) {
		groupNamed(page.getNamespace()).addUnit(page);
	}

	public void addEntries(List<PageDeclaration> pages) {
		for (PageDeclaration page : pages) {
			addEntry(page);
		}
	}

	private Group groupNamed(String name) {
		Group group = findGroup(name);
		return group != null ? group : createGroup(name);
	}

	/**
	 * The form pages of the namespace, in document order: neither listing pages nor overlays.
	 */
	public List<PageDeclaration> findPlainEntries(String namespace) {
		return findEntries(namespace, false, null, -1);
	}

	/**
	 * Plain pages of the namespace that belong to the form with this sequence number.
	 */
	public List<PageDeclaration> findPlainEntriesAt(String namespace, int sequence) {
		return findEntries(namespace, false, null, sequence);
	}

	/**
	 * The listing and overlay pages of the namespace that stand for the control (table) key.
	 */
	public List<PageDeclaration> findFlaggedEntriesByKey(String namespace, String key) {
		return findEntries(namespace, true, key, -1);
	}

	public List<PageDeclaration> findFlaggedEntriesByKeyAt(String namespace, String key, int sequence) {
		return findEntries(namespace, true, key, sequence);
	}

	/**
	 * A sequence of -1 takes the pages of every form of the namespace.
	 */
	private List<PageDeclaration> findEntries(String namespace, boolean flagged, String key, int sequence) {
		List<PageDeclaration> result = new ArrayList<PageDeclaration>();
		for (Group group : units) {
			for (DocumentElement unit : group.getUnits()) {
				if (unit instanceof PageDeclaration) {
					PageDeclaration page = (PageDeclaration) unit;
					boolean isFlagged = page.getStatement() || page.getAttachment();
					if (namespace.equals(page.getNamespace()) && isFlagged == flagged
							&& (key == null || key.equals(page.getReferenceName()))
							&& (sequence == -1 || page.getIndex() == sequence)) {
						result.add(page);
					}
				}
			}
		}
		return result;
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
