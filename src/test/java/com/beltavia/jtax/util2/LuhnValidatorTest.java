/*
 * Checks LuhnValidator and TableCheckDigitValidator against known numbers: each one computes the
 * check digit of a number given without it, accepts the full number and rejects the number with a
 * changed last digit.
 */
package com.beltavia.jtax.util2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Luhn and recursive modulo 10 (ESR reference) check digits. */
class LuhnValidatorTest {

	@Test
	void luhn() {
		// Doubling every second digit from the right of 7992739871 and summing the digit sums
		// gives 67, and (10 - 7) % 10 is 3.
		assertEquals(3, LuhnValidator.computeCheckDigit("7992739871"));
		// The dashes do not make the number invalid, so isValid looks past non-digits.
		assertTrue(LuhnValidator.isValid("7992-7398-713"));
		assertFalse(LuhnValidator.isValid("79927398710"));
		// The number is valid but has 11 digits, fewer than the minimum of 12.
		assertFalse(LuhnValidator.isValidMinLength("79927398713", 12));
	}

	@Test
	void recursiveModulo10() {
		// Swiss ESR reference number, check digit 7
		assertTrue(TableCheckDigitValidator.isValid("21 00000 00003 13947 14300 09017"));
		assertEquals(7, TableCheckDigitValidator.computeCheckDigit("21000000000313947143000901"));
		assertFalse(TableCheckDigitValidator.isValid("210000000003139471430009016"));
	}
}
