/*
 * Formats values through MaskFormatter masks: # takes a digit, U takes a letter and shows it
 * upper-cased, a quote makes the next mask character literal, and other characters are literals
 * written into the output. A character that its mask slot cannot take makes format throw
 * ParseException.
 */
package com.beltavia.jtax.settings.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

/** Values formatted by a character mask. */
class MaskFormatterTest {

	@Test
	void formatsByMask() throws Exception {
		MaskFormatter ahv = new MaskFormatter("###.####.####.##");
		assertEquals("756.1234.5678.97", ahv.format("7561234567897"));
		// the mask's literals in the input are consumed, not doubled
		assertEquals("756.1234.5678.97", ahv.format("756.1234.5678.97"));
		assertEquals("SZ-12", new MaskFormatter("UU-##").format("sz12"));
		// The quote makes the first # a literal, so only two digit slots remain and 12 fills them.
		assertEquals("#12", new MaskFormatter("'###").format("12"));
		// slots the value does not fill are spaces, not NUL characters
		assertEquals("1234-    ", new MaskFormatter("####-####").format("1234"));
	}

	@Test
	void rejectsWrongCharacter() throws Exception {
		// The a falls on the second # slot, which takes only digits.
		assertThrows(ParseException.class, () -> new MaskFormatter("###").format("1a2"));
	}
}
