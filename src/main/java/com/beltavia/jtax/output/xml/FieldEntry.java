package com.beltavia.jtax.output.xml;

import com.beltavia.jtax.barcode2.BarcodeId;
import com.beltavia.jtax.barcode2.DocumentNode;

import org.jdom2.Element;

/**
 * Produced field entry
 */
public class FieldEntry implements DocumentNode {

	/**
	 * Ordering key, also returned as the node text.
	 */
	private String key;
	
	private Element element;
	
	
	/**
	 * Instantiate a Field entry.
	 * 
	 * @param itsKey is the ordering key.
	 * @param itsElement is the XML-node.
	 */
	public FieldEntry(String itsKey, Element itsElement) {
		super();
		key = itsKey;
		element = itsElement;
	}
	
	
	/* (non-Javadoc)
	 * @see com.beltavia.jtax.barcode2.DocumentNode#getText()
	 */
	@Override
	public String getText() {
		return key.toString();
	}

	
	/* (non-Javadoc)
	 * @see com.beltavia.jtax.barcode2.DocumentNode#getKey()
	 */
	@Override
	public BarcodeId getKey() {
		// A new BarcodeId is built from the key on every call; the ordering of entries rests on
		// this key.
		return new BarcodeId(key);
	}

	
	/**
	 * Gets the element.
	 * 
	 * @return the element
	 */
	public Element getElement() {
		return element;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return key + " => " + element.toString();
	}
	
	
	/* (non-Javadoc)
	 * @see com.beltavia.jtax.barcode2.DocumentNode#getNode()
	 */
	@Override
	public Object getNode() {
		return getElement();
	}
}
