/*
 * Checks that replaceWord treats the regex characters + and $ literally.
 */
package com.beltavia.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void replaceWordTakesWordAndReplacementLiterally() {
		assertEquals("costs $5 here", StringUtil.replaceWord("costs a+b here", "a+b", "$5"));
	}
}
