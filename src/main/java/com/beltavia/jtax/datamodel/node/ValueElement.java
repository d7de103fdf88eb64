package com.beltavia.jtax.datamodel.node;

/**
 * Interface for accessing value represented by an item of a model.
 */
public interface ValueElement extends Element2 {

	/**
	 * Returns text of this node.
	 * 
	 * @return Text, {@code null} in case undefined
	 */
	String getText();

	/**
	 * Confirm that this group represents a flag that is set.
	 * 
	 * @return Test whether this object is flagged
	 */
	boolean isFlag();
}
