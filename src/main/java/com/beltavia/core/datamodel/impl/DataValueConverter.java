/*
 * Maps a value onto the Java type of an ItemType before it is set on an item. A value that already
 * has the target type comes back unchanged. Other values go through the shared default converter
 * or this instance's date converter, chosen per type in one switch. Types not named in the switch
 * pass through untouched.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataValueConverter;
import com.beltavia.core.datamodel.ItemType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Converts a value set on an item into the item type's Java type: STRING to String, DECIMAL to
 * BigDecimal, DATE to Date, BOOLEAN to Boolean; LIST values pass unchanged. Text is read with the
 * same converters the readers use (dates as dd.MM.yyyy), so blank text gives null.
 */
public class DataValueConverter implements IDataValueConverter {

	/**
	 * Static, so one default converter serves every instance; the date converter is created per
	 * instance.
	 */
	private static final IValueConverter s_defaultConverter = new DefaultConverter();

	private final IValueConverter m_dateConverter = new DateConverter();

	@Override
	@SuppressWarnings("unchecked")
	public <T> T convert(Object value, ItemType type) {
		// A null value or null type short-circuits: null stays null, and a missing type leaves the
		// value as it is.
		if (value == null || type == null) {
			return (T) value;
		}
		switch (type) {
		case STRING:
			if (value instanceof Date) {
				return (T) m_dateConverter.convertToStr(value);
			}
			// A BigDecimal is written without exponent.
			return (T) (value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
		case DECIMAL:
			if (value instanceof BigDecimal) {
				return (T) value;
			}
			if (value instanceof Number) {
				// Going through toString keeps the digits as the number prints them. For example,
				// Integer 5 gives BigDecimal 5, and Double 0.1 gives 0.1 rather than its binary
				// expansion.
				return (T) new BigDecimal(value.toString());
			}
			// A non-numeric value falls through to the default converter after the switch.
			break;
		case DATE:
			if (value instanceof Date) {
				return (T) value;
			}
			return (T) m_dateConverter.convertToObj(value.toString(), type);
		case BOOLEAN:
			if (value instanceof Boolean) {
				return (T) value;
			}
			break;
		default:
			return (T) value;
		}
		// Text that is no number throws NumberFormatException; any text but "true" is false.
		return (T) s_defaultConverter.convertToObj(value.toString().trim(), type);
	}
}
