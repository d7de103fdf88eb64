/*
 * Checks that DateParser, built for "dd.MM.yy" with year 2024 and the Zurich zone, returns null
 * for day 32, month 13 or an unseparated "320121", but accepts a one-digit month and a two-digit
 * year.
 */
package com.beltavia.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateParserTest {

	@Test
	void dayOrMonthOutOfRangeGivesNull() {
		TimeZone zone = TimeZone.getTimeZone("Europe/Zurich");
		DateParser parser = new DateParser("dd.MM.yy", 2024, zone);
		assertNull(parser.parse("32.01.2021"));
		assertNull(parser.parse("15.13.2021"));
		assertNull(parser.parse("320121"));
		GregorianCalendar expected = new GregorianCalendar(zone);
		// clear() zeroes the time fields, so the expected value is midnight of 31 January 2021
		// (month 0) in the Zurich zone.
		expected.clear();
		expected.set(2021, 0, 31);
		assertEquals(expected.getTime(), parser.parse("31.1.21"));
	}
}
