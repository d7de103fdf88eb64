package com.beltavia.core.datamodel;

import java.io.Serializable;
import java.util.List;

/** A node is a read-only interface on a tree node in the a
 * data model. The node allows for navigation within
 * a model tree structure.
 */
public interface Node extends Serializable {
	/** Checks if the node has children, i.e. a non-empty array of sub nodes. */
	public boolean hasChildren();

	/**
	 * Obtains the parent node.
	 */
	public Node getParent();

	/**
	 * Returns a list representing the child nodes in the model.
	 */
	public List<Node> getChildren();

	/** Accesses a node given a name and an index. */
	public Node getChild(String name, int idx);

	/**
	 * Checks if the specified sub scope exists.
	 */
	public boolean hasChild(String name, int idx);

	/**
	 * Accesses a child node by its position.
	 */
	public Node getChildAt(int n);

	/**
	 * Obtains the size of the node.
	 */
	public int getSize();

	/** Obtains the local name of the key at an index. */
	public String getKeyAt(int idx);

	/** Checks if the node contains a node. */
	public boolean contains(Node node);
}
