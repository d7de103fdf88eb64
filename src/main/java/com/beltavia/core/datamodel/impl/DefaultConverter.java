/*
 * Converts string, decimal and boolean item values; any other type, such as DATE, is logged and
 * yields null.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.ItemType;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultConverter implements IValueConverter {

	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultConverter.class);

	public DefaultConverter() {
		super();
	}

	@Override
	public String convertToStr(Object value) {
		return (value == null) ? null : value.toString();
	}

	@Override
	public Object convertToObj(String value, ItemType itemType) {
		// String values pass through unchanged, so null and empty text stay as they are instead of
		// becoming null.
		if (itemType == ItemType.STRING) {
			return value;
		}
		if ((value == null) || (value.trim().length() == 0)) {
			return null;
		}
		switch(itemType) {
		case DECIMAL:
			// Non-numeric text throws NumberFormatException.
			return new BigDecimal(value);
		case BOOLEAN:
			// Gives true only for true in any letter case; any other non-blank text gives false.
			return new Boolean(value);
		default:
			LOGGER.info("ItemType [{}] not supported.", itemType);
			return null;
		}
	}

}
