/*
 * Checks that DecimalFormatter cuts the fraction to the digit count of its first argument without
 * rounding and keeps the integer part whole: 12345.6789 with 2 gives 12345.67, not 12345.68.
 */
package com.beltavia.jtax.xmlwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class DecimalFormatterTest {

	@Test
	void clippingShortensTheFractionAndKeepsTheIntegerPart() {
		Locale saved = Locale.getDefault(Locale.Category.FORMAT);
		// ROOT fixes the decimal separator to '.', and the finally block restores the saved
		// default for later tests.
		Locale.setDefault(Locale.Category.FORMAT, Locale.ROOT);
		try {
			assertEquals("12345", new DecimalFormatter(2, "0").format(12345));
			assertEquals("12345.67", new DecimalFormatter(2, "0.0000").format(new BigDecimal("12345.6789")));
		} finally {
			Locale.setDefault(Locale.Category.FORMAT, saved);
		}
	}
}
