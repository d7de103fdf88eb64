package com.beltavia.jtax.barcode2;

/**
 * Output format interface, produces barcode data as string in some output format based on a value field (setting).
 */
public interface TextRenderer {
	
	/**
	 * Gets the type code of this renderer.
	 * 
	 * @return a FormCode.
	 */
	public String getCode();
	
	/**
	 * Format input as a string with optional quotes
	 * 
	 * @param stripped is used for fields with no data.
	 * @return a string representing the value, empty values can stripped (by option) 
	 */
	public String format(boolean stripped);
	
	/**
	 * Format input as a string with optional quotes
	 * 
	 * @param stripped is used for fields with no data.
	 * @param isDate indicates that a date is requested.
	 * @return a string representing the value, empty values can stripped (by option) 
	 */
	public String format(boolean stripped, boolean isDate);
}
