package com.beltavia.jtax.datamodel.node;

/**
 * Root of a document containing {@link Node2} items.
 */
public interface Root extends Group {

	/**
	 * Returns ID of this root object.
	 * 
	 * @return ID given by source data.
	 */
	String getId();
}
