package com.beltavia.jtax.datamodel.node;

import java.util.Collection;

/**
 * Interface related to objects that represent nodes in an array.
 */
public interface IndexedElement extends Group, Element2 {

	/**
	 * Method accesses children of this group for subsequent use.
	 * 
	 * @return Children as collection, never null
	 */
	Collection<Element2> getChildren();

	/**
	 * Creates a copy of this object giving it given unique index.
	 * 
	 * @param idx
	 *            Unique index to be used
	 * @return New element with given index
	 */
	IndexedElement indexedCopy(int idx);
}
