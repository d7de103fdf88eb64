package com.beltavia.jtax.barcode2;

/**
 * Represents a string valued labeled entry.
 *
 */
public interface Labeled {
	/**
	 * A label paired with its string value.
	 */
	public String getLabel();
	public String getValue();
}
