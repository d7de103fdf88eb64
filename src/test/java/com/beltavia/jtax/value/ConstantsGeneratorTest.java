/*
 * Runs ConstantsGenerator.main with System.out redirected into a UTF-8 buffer and checks three
 * things in the output: the printed module line, a value id as written, and the map entry keyed by
 * the upper-cased id.
 */
package com.beltavia.jtax.value;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** A4: the program prints the sample value-id constants (ids keyed by their upper-cased full name). */
class ConstantsGeneratorTest {

	@Test
	void mainPrintsSampleConstants() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			ConstantsGenerator.main(new String[0]);
		} finally {
			// Restored in finally, so later tests print to the console again even if main throws.
			System.setOut(stdout);
		}
		String text = out.toString(StandardCharsets.UTF_8);
		assertTrue(text.contains("ModuleConstants[moduleCode: XX]"), text);
		assertTrue(text.contains("YY/Nr001"), text);
		assertTrue(text.contains("{YY/NR001="), text);
	}
}
