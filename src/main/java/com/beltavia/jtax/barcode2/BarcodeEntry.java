/*
 * Pairs a barcode id string with its value as a DocumentNode: the id is the node text and the
 * source of a freshly parsed BarcodeId key.
 */
package com.beltavia.jtax.barcode2;

public class BarcodeEntry implements DocumentNode {

	private String id;
	private String value;

	public BarcodeEntry(String id, String value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public String getText() {
		return id.toString();
	}

	@Override
	public BarcodeId getKey() {
		return new BarcodeId( id );
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return id + " => " + value;
	}

	@Override
	public Object getNode() {
		return getValue();
	}
}
