/*
 * Shared base for Element2, Section and Row: it keeps an attribute map and an ordered list of
 * child nodes, which each subclass writes between its own start and end calls to the writer.
 */
package com.beltavia.jtax.xmlwriter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Superclass for containers: element, section, row
 *
 */
abstract class Container2 {
	private static final Logger log = LoggerFactory.getLogger(Container2.class);

	/**
	 * putAttribute with an existing key replaces the earlier value.
	 */
	private Map<String, String> attributes = new HashMap<String, String>();

	private List<Node2> children = new ArrayList<Node2>();

	public Container2() {
		super();
	}

	public int getChildCount() {
		return children.size();
	}

	public void putAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public void addChild(Node2 child) {
		// Null children are dropped, so addChildren tolerates lists containing nulls.
		if (child != null)
			children.add(child);
	}

	public void addChildren(List<Node2> children) {
		if (children != null)
			for (Node2 node : children)
				addChild(node);
	}

	/**
	 * The typed helpers add a field even when the value is null; the field then writes nothing,
	 * because these constructors leave alwaysWrite false.
	 */
	public void addStringField(String name, String value) {
		children.add(new StringField(name, value));
	}

	public void addBooleanField(String name, Boolean value) {
		children.add(new BooleanField(name, value));
	}

	public void addNumberField(String name, Number value) {
		children.add(new NumberField(name, value));
	}

	public void addDateField(String name, Date value) {
		children.add(new DateField(name, value));
	}

	protected Map<String, String> getAttributes() {
		return attributes;
	}

	protected List<Node2> getChildren() {
		return children;
	}

}
