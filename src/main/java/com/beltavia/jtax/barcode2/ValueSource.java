package com.beltavia.jtax.barcode2;

/**
 * Represents a value source (e.g. a field set for a table)
 */
public interface ValueSource {
	
	/**
	 * Gets the text at the given row.
	 * 
	 * @param row is the row.
	 * @return a text or <code>null</code>.
	 */
	String getText(int row);
	
	/**
	 * Gets the number of rows in this value set.
	 * 
	 * @return a positive number of items or 0  for empty values.
	 */
	int getCount();
	
	/**
	 * Gets the bytes at the given row.
	 * @param row is the number of the row.
	 * @return the data or <code>null</code>.
	 */
	byte[] getBytes(int row);
	
	/**
	 * Gets the value name at the given row.
	 * 
	 * @param row is the row.
	 * @return a name or <code>null</code>.
	 */
	String getName(int row);
}
