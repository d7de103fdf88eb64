/*
 * Converts DATE values to and from text in the pattern dd.MM.yyyy. Blank or unparseable text
 * becomes null; unparseable text is logged at info level instead of raising an error.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.ItemType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateConverter implements IValueConverter {

	private static final Logger LOGGER = LoggerFactory.getLogger(DateConverter.class);

	private final SimpleDateFormat m_format = new SimpleDateFormat("dd.MM.yyyy");

	@Override
	public String convertToStr(Object value) {
		// A non-null value must be a Date, or the cast throws ClassCastException.
		return (value == null) ? null : m_format.format((Date) value);
	}

	@Override
	public Object convertToObj(String value, ItemType itemType) {
		if ((value == null) || (value.trim().length() == 0)) {
			return null;
		}
		try {
			return m_format.parse(value);
		} catch (ParseException e) {
			LOGGER.info("Invalid date format: {}", value);
			return null;
		}
	}

}
