/*
 * Represents one XML element as either a value node holding text or a parent holding children
 * keyed by name; whichever of setText and addChild ran last decides the kind. Indexed children are
 * gathered by name into an ArrayEntity, while others replace any earlier child of that name.
 * findElement walks separator-delimited paths from this node, findGroups turns its result into a
 * list of groups, and isComplete checks the subtree for text. The parser sets text, index and
 * flag, and indexedCopy produces empty placeholders for array gaps.
 */
package com.beltavia.jtax.datamodel.node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Object representing a node in an XML-document where IDs, prefixes and
 * namespace definitions are not supported. The name exist unique among
 * children. Accessing path without brackets is also unique. This implies that
 * arrays of children have to be introduced using indices. These arrays
 * of {@link Node2} objects are represented by a child object of type
 * {@link ArrayEntity}.
 */
class Node2 extends AbstractEntity implements IndexedElement, ValueElement {

	private static final Logger log = LoggerFactory.getLogger(Node2.class.getName());

	/**
	 * UNDEFINED remains for an element with neither text nor children, which then counts as
	 * neither a value nor a parent.
	 */
	private enum Kind {
		UNDEFINED, PARENT_ENTITY, VALUE_ENTITY
	};

	/* Kind of this element (there is now no entity that is both, value and node) */
	private Kind kind;

	/* Mapping of child entities. */
	private final Map<String, Element2> children;

	/* Text is a node-specific value. */
	private String text;

	/* Index is used for representing multiple nodes with same name */
	private int index;

	/* Overridden flag is regarded as valuable information for an entity */
	private boolean flag;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            Name of entity
	 * 
	 * @param path
	 *            Path of entity
	 */
	public Node2(final String name, final String path) {
		super(name, path);
		// Index -1 marks the node as unindexed; flag starts false.
		this.kind = Kind.UNDEFINED;
		this.children = new HashMap<String, Element2>();
		this.text = null;
		this.index = -1;
	}

	/**
	 * Test whether the node is just a value node, that is, XML text without XML
	 * nested elements.
	 * 
	 * @return {@code true} in case kind of this entity is
	 *         {@link Kind#VALUE_ENTITY}.
	 */
	@Override
	public boolean isValue() {
		return this.kind == Kind.VALUE_ENTITY;
	}

	/**
	 * Test whether no subordinate value node of this node carries text.
	 * Subordinate parent nodes are tested the same way.
	 * 
	 * @return {@code true} in case no subordinate value node has text.
	 */
	@Override
	public boolean isComplete() {
		// Only Node2 children are inspected, so items inside an ArrayEntity never affect the
		// result. A parent whose value child holds "5" returns false; one with only empty children
		// returns true.
		for (Element2 child : getChildren()) {
			if (child instanceof Node2) {
				switch (((Node2) child).getKind()) {
				case VALUE_ENTITY:
					if (((ValueElement) child).getText() != null) {
						return false;
					}
					break;
				case PARENT_ENTITY:
					if (!((IndexedElement) child).isComplete()) {
						return false;
					}
					break;
				case UNDEFINED:
				default:
					break;

				}
			}
		}
		return true;
	}

	/**
	 * Return kind of this entity.<br>
	 * 
	 * @return {@link Kind} of entity.
	 */
	public Kind getKind() {
		return this.kind;
	}

	/**
	 * Return child of this node with given name.
	 * 
	 * @param name
	 *            Name of child to be returned.
	 * @return Child entity, {@code null} in case there is no child with given
	 *         name.
	 */
	protected Element2 getChild(final String name) {
		return this.children.get(name);
	}

	/**
	 * Adds given element to this node.
	 * 
	 * @param child
	 *            Child element
	 * @throws Exception
	 *             Thrown in case an indexed element meets a non-array child
	 *             with the same name.
	 */
	void addChild(final Element2 child) throws Exception {
		// Adding any child makes this node a parent even if setText ran before, and text set
		// afterwards makes it a value again. So a text segment followed by a child gives a parent,
		// and a child followed by text gives a value.
		final String name = child.getName();

		// regard any entity as parent
		this.kind = Kind.PARENT_ENTITY;
		if (child instanceof IndexedElement) {
			// We force all objects who are indexed to be gathered in a list.
			// That list is stored in a special array node.
			if (((Group) child).isIndexed()) {
				// prepare new array or recall it in case it is already
				// existing
				ArrayEntity array = null;
				// An indexed child that finds a non-array under its name throws, e.g. b without
				// idx followed by b with idx 0. In the reverse order a later unindexed b replaces
				// the whole array.
				if (this.children.containsKey(name)) {
					Element2 elem = this.children.get(name);
					if (elem instanceof ArrayEntity) {
						array = (ArrayEntity) elem;
					} else {
						throw new Exception(
								"Unexpected. Array entity is expected here. Path: "
										+ child.getPath());
					}
				} else {
					// The holder takes the first indexed child's name and path, which all its
					// items share.
					array = new ArrayEntity(child.getName(), child.getPath());
					this.children.put(name, array);
				}
				// search for appropriate index, update or create new entry
				array.addIndexed((IndexedElement) child);
			} else {
				// Unindexed children are keyed by name, so a later sibling of the same name
				// replaces an earlier one.
				this.children.put(name, child);
			}
		} else {
			this.children.put(name, child);
		}
	}

	/**
	 * Returns all children of this node.
	 * 
	 * @return Child nodes
	 */
	@Override
	public Collection<Element2> getChildren() {
		// A live view of the map values in HashMap order, not document order.
		return this.children.values();
	}

	/**
	 * Retrieve a child of type {@link Element2} with given path.<br>
	 * If the path contains separators, it is split and the tokens are looked
	 * up one after the other, starting at this node. The lookup stops at the
	 * first token that does not lead to a parent node.
	 * 
	 * @param path
	 *            Path of child to be returned.
	 * 
	 * @return Found child, {@code null} in case path is not valable.
	 */
	@Override
	public Element2 findElement(final String path) {
		String realPath = path;
		final String ownPath = getPath() + Element2.SEPARATOR;
		// A path starting with this node's own path plus a separator is made relative. The root's
		// path is empty, so "/a/b" becomes "a/b"; a node at "/a" turns "/a/b/c" into "b/c".
		if (path.startsWith(ownPath)) {
			realPath = path.substring(ownPath.length());
		}
		if (realPath.contains("/")) {
			// Each token names a direct child. The walk descends only through Node2 parents; a
			// value node, an ArrayEntity or a missing child ends it and is returned only for the
			// last token. With b an array, "b/c" gives null, while "b" gives the ArrayEntity.
			final String[] tokens = realPath.split(Element2.SEPARATOR);
			Node2 ref = this;
			Element2 elem = null;
			for (int i = 0; i < tokens.length; ++i) {
				elem = ref.getChild(tokens[i]);
				if (elem instanceof Node2) {
					if (!elem.isValue()) {
						ref = (Node2)elem;
					} else {
						return i == tokens.length - 1 ? elem : null;
					}
				} else {
					return i == tokens.length - 1 ? elem : null;
				}
			}
			// Reached when the last token names a parent or an UNDEFINED node, which is returned.
			return elem;
		}
		// A path without separator is a single child lookup by name.
		return this.children.get(realPath);
	}

	/**
	 * Retrieve list of children of type {@link Group} for given path.
	 * 
	 * @param path
	 *            Path of objects of type {@link Node2}.
	 * @return List of objects, either the items of an array or the single
	 *         found group. {@code null} in case nothing is found for the path.
	 */
	@Override
	public List<Group> findGroups(final String path) {
		// Array items are copied in index order, placeholders included. Any other Node2 found,
		// value nodes too, gives a one-element list.
		Element2 container = findElement(path);
		if (container != null) {
			List<Group> ret = new ArrayList<Group>();
			if (container instanceof ArrayEntity) {
				ArrayEntity ar = (ArrayEntity) container;
				for (int i = 0; i < ar.getItems().size(); ++i) {
					ret.add(ar.getItems().get(i));
				}
			} else if (container instanceof IndexedElement) {
				ret.add((Group)container);
			}
			return ret;
		}
		return null;
	}

	/**
	 * Returns text of this node.
	 * 
	 * @return Text, {@code null} in case undefined
	 */
	@Override
	public String getText() {
		return this.text;
	}

	/**
	 * Defines this node as to be a value node with given text.
	 * 
	 * @param text
	 *            Text of this node.
	 */
	public void setText(final String text) {
		this.text = text;
		// Text makes the node a value even if children were added earlier; those children stay in
		// the map.
		this.kind = Kind.VALUE_ENTITY;
	}

	/**
	 * Test whether a flag is assigned to this node.
	 * 
	 * @return {@code true} in case it is assigned, {@code false} otherwise.
	 */
	@Override
	public boolean isFlag() {
		return this.flag;
	}

	/**
	 * Assigns a flag to this node.
	 * 
	 * @param flag
	 *            Value to be assigned.
	 */
	public void setFlag(final boolean flag) {
		this.flag = flag;
	}


	/**
	 * Test whether this node is indexed. Indexed nodes are added as a child to
	 * a {@link ArrayEntity}.
	 * 
	 * @return {@code true} in case this node has an index.
	 */
	@Override
	public boolean isIndexed() {
		// Any negative index, not only -1, counts as unindexed.
		return this.index >= 0;
	}

	/**
	 * Returns index of an entity.
	 * 
	 * @return index of entity, -1 in case index is not set
	 */
	@Override
	public int getIndex() {
		return this.index;
	}

	/**
	 * Assigns index to entity.
	 * 
	 * @param idx
	 *            Index to be used.
	 */
	public void setIndex(final int idx) {
		this.index = idx;
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Name: ").append(getName());
		buf.append("; path: ").append(getPath());
		if (isIndexed()) {
			buf.append("[" + getIndex() + "]");
		}
		return buf.toString();
	}

	@Override
	public IndexedElement indexedCopy(final int idx) {
		// The copy has the same name and path but no text, children or flag. It stays UNDEFINED,
		// and isComplete reports it as true.
		final Node2 ret = new Node2(getName(), getPath());
		ret.setIndex(idx);
		return ret;
	}
}
