package com.beltavia.jtax.listing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class RowGroupTest {

	/**
	 * The row number replaces only the placeholder after the dash, also where the constant part
	 * holds the letter p: "Kap-p" gives "Kap-7", "Klapp-pp" gives "Klapp-07".
	 */
	@Test
	void theRowNumberReplacesOnlyThePlaceholderAfterTheDash() {
		RowGroup group = new RowGroup(0, 0, 0, true, "");
		// without the mend "Ka7-7" and "Kla07-07"
		assertEquals("Kap-7", group.formatRowNumber("Kap-p", 7));
		assertEquals("Klapp-07", group.formatRowNumber("Klapp-pp", 7));
		assertEquals("007", group.formatRowNumber("ppp", 7));
	}
}
