/*
 * Maps a possibly null value to output text; DecimalFormatter and StringFormatter both supply
 * replacement text for null.
 */
package com.beltavia.jtax.xmlwriter;

public interface ValueFormatter {
	public String format(Object value);
}
