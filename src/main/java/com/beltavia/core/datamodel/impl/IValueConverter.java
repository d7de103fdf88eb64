package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.ItemType;

/**
 * The reader and writer choose the same converter for each item type, so both directions must
 * agree on the text form.
 */
public interface IValueConverter {

	/**
	 * Converts a value of an item to a string.
	 * 
	 * @param value
	 *            The value to convert. value can be null.
	 * @return The value converted to a string.
	 */
	String convertToStr(Object value);

	/**
	 * Converts a value from a string to the appropriate object.
	 * 
	 * @param value
	 *            The value to convert. value can be null or an empty string.
	 * @param itemType
	 *            The item type of the destination value.
	 * @return The object as the given itemType.
	 */
	Object convertToObj(String value, ItemType itemType);
}
