package com.beltavia.core.datamodel;

import java.util.List;

/** The ListValue serves as a value collection. Values may be simple text values 
 * and compound sub-groups (of the same type).
 */
public interface ListValue extends DataItem {

	public int size();

	public Node add(Node node);

	public boolean remove(Node node);

	/**
	 * Inserts a node at an index. The XML reader appends each list value by passing size() as the
	 * index.
	 */
	public boolean addAt(int index, Node subScope);

	public boolean setAt(int index, Node refScope);

	public Node get(int index);

	public List<Node> getItems();

	public List<Node> getItemsCopy();

	public int indexOf(Node node);
}
