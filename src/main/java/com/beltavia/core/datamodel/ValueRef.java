package com.beltavia.core.datamodel;

import java.io.Serializable;

/**
 * ValueRef serves as a serializable representation of a
 * value in a datamodel. The reference is used as a holder
 * for the value coordinates.
 */
public interface ValueRef extends Serializable {
	/**
	 * Obtain the 'position' of the node referenced.
	 * @return A name representing the the 'position' of the node referenced.
	 */
	public String getName();
	
	/**
	 * Obtain the node referenced. 
	 * @return The referenced node.
	 */
	public Node getNode();

}
