/*
 * Checks IbanValidator for trimming, case folding, compacting and grouping into blocks of four,
 * and its status for bad checksums, wrong lengths, bad separators, empty input and an IBAN from
 * another country. A null country accepts any valid IBAN. The last test covers CheckDigitValidator
 * on 12-character codes, where letters count as two digits and a Luhn check digit sits in the last
 * place.
 */
package com.beltavia.jtax.forms.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.forms.builder.IbanValidator.ValidationResult;

/** IBAN and 12-character check-digit validation. */
class IbanValidatorTest {

	@Test
	void swissIbanValidAndFormatted() {
		// Surrounding spaces and lower case are accepted. getCompact returns the upper-case form
		// without spaces.
		IbanValidator v = new IbanValidator(" ch9300762011623852957 ", Country.CH);
		assertEquals(ValidationResult.VALID, v.getStatus());
		assertEquals("CH9300762011623852957", v.getCompact());
		// The 21 characters split into five groups of four plus a last group of one, with single
		// spaces between groups.
		assertEquals("CH93 0076 2011 6238 5295 7", v.getFormatted());
	}

	@Test
	void anIbanWhoseLengthIsAMultipleOfFourEndsWithoutSpace() {
		// Twenty characters make exactly five groups, and no space follows the last one.
		assertEquals("AT61 1904 3002 3457 3201", new IbanValidator("AT611904300234573201", Country.AT).getFormatted());
	}

	@Test
	void ibanRules() {
		// one digit changed: the mod-97 check fails
		assertEquals(ValidationResult.INVALID, new IbanValidator("CH9300762011623852958", Country.CH).getStatus());
		// one digit too short for CH
		assertEquals(ValidationResult.INVALID, new IbanValidator("CH930076201162385295", Country.CH).getStatus());
		// only spaces may separate the blocks
		assertEquals(ValidationResult.INVALID, new IbanValidator("CH93-0076-2011-6238-5295-7", Country.CH).getStatus());
		// An empty string is reported as INVALID rather than raising an error.
		assertEquals(ValidationResult.INVALID, new IbanValidator("", Country.CH).getStatus());
		// a valid German IBAN where a Swiss one is expected
		assertEquals(ValidationResult.VALID_BUT_WRONG_COUNTRY,
				new IbanValidator("DE89 3704 0044 0532 0130 00", Country.CH).getStatus());
		// A null expected country drops the country comparison, so a valid German IBAN counts as
		// valid.
		assertTrue(new IbanValidator("DE89370400440532013000", null).isValid());
	}

	@Test
	void checkDigitOfTwelveCharacters() {
		// ISINs: letters count as two digits, Luhn check digit last
		assertTrue(new CheckDigitValidator("US0378331005").isValid());
		// Lower case and an embedded space are accepted, the same as for IBANs.
		assertTrue(new CheckDigitValidator("ch 0012032048").isValid());
		// Only the last digit differs from the valid code, so the check digit no longer matches.
		assertFalse(new CheckDigitValidator("CH0012032047").isValid());
		assertFalse(new CheckDigitValidator("CH001203204").isValid());
		// Eleven characters plus a hyphen: any character other than a letter or digit fails the
		// check.
		assertFalse(new CheckDigitValidator("CH00120320-8").isValid());
		// Null input gives false rather than an exception.
		assertFalse(new CheckDigitValidator(null).isValid());
	}
}
