package com.beltavia.jtax.datamodel.node;

import java.util.List;

/**
 * Representation of children of a parent {@link Element2}.
 */
public interface Group {

	/**
	 * Retrieve a child of type {@link Element2} with given path.
	 * 
	 * @param path
	 *            Path of child to be returned.
	 * 
	 * @return Found child, {@code null} in case there is no child with given
	 *         path.
	 */
	Element2 findElement(String path);

	/**
	 * Retrieve list of children for given path.<br>
	 * Possible to be {@code null}.
	 * 
	 * @param path
	 *            Path of objects of type {@link Element2}.
	 * @return List of objects, {@code null} in case nothing is found for the
	 *         path.
	 */
	List<Group> findGroups(String path);

	/**
	 * Test that no subordinate value element carries text.
	 * 
	 * @return {@code true} in case no subordinate value element has text,
	 *         {@code false} in other case.
	 */
	boolean isComplete();

	/**
	 * Confirm that this group has an index.
	 * 
	 * @return Test whether this object has an index
	 */
	boolean isIndexed();

	/**
	 * Get index assigned to this entry.
	 * 
	 * @return Index or -1 in case it is not set
	 */
	int getIndex();
}
