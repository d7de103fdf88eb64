package com.beltavia.jtax.barcode2;

/**
 * Tree node element.
 * 
 */
public interface DocumentNode {
	
	/**
	 * Gets the visible text of the node. 
	 * 
	 * @return an optional text description.
	 */	
	public String getText();
	
	/**
	 * Gets the object that can be used to uniquely identify this node.
	 * 
	 * @return an id to identify this node.
	 */
	public BarcodeId getKey();

	/**
	 * Gets the object representing this node.
	 * 
	 * @return an object representing this node.
	 */
	public Object getNode();
}
