package com.beltavia.jtax.forms.builder;

import com.beltavia.jtax.util2.TextUtils;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validation runs once in the constructor. Any exception there gives INVALID, so the getters never
 * throw.
 */
public class IbanValidator {

	private static final Logger logger = LoggerFactory.getLogger(IbanValidator.class);

	private final String iban;
	private final Country country;
	
	private ValidationResult status;
	private String compact;
	private String formatted;

	public static enum ValidationResult {
		INVALID,
		VALID_BUT_WRONG_COUNTRY,
		VALID
	}
	
	public IbanValidator(String iban, Country country) {

		this.iban = iban;
		this.country = country;
		try {
			status = validate();
		} catch (Exception ex) {
			status = ValidationResult.INVALID;
			logger.warn("unexpected failure to validate iban '" + this.iban + "'", ex);
		}
	}

	public boolean isValid() {
		return status == ValidationResult.VALID;
	}

	public ValidationResult getStatus() {
		return status;
	}
	
	/**
	 * @return The compact nr (without whitespace etc.).
	 */
	public String getCompact() {
		if (!isValid()) {
			logger.warn("this nr is not valid, which means the return value of this method is undefined");
		}
		return compact;
	}

	/**
	 * @return The formatted nr (with whitespace in blocks of four).
	 */
	public String getFormatted() {
		if (!isValid()) {
			logger.warn("this nr is not valid, which means the return value of this method is undefined");
		}
		return formatted;
	}
	
	private ValidationResult validate() {
		
		if (TextUtils.isBlank(iban)) {
			return ValidationResult.INVALID;
		}

		String trimmed = iban.trim().toUpperCase();

		int count = 0;
		StringBuffer compactBuf = new StringBuffer(50);
		StringBuffer formattedBuf = new StringBuffer(50);
		// Only spaces are skipped. A tab, dash or dot anywhere inside makes the IBAN INVALID.
		for (char c : (trimmed.toCharArray())) {
			if (c == ' ') {
				// skip them
			} else if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
				count++;
				compactBuf.append(c);
				formattedBuf.append(c);
				// Adds a space after every fourth character; the one after the last character is
				// trimmed below, so a 20-character AT IBAN ends without a space like a CH IBAN.
				if (count % 4 == 0) {
					formattedBuf.append(' ');
				}
			} else {
				return ValidationResult.INVALID;
			}
		}

		compact = compactBuf.toString();
		formatted = formattedBuf.toString().trim();

		Country cou = null;
		try {
			// An input with fewer than two characters or an unknown prefix throws here and gives
			// INVALID.
			cou = Country.valueOf(compact.substring(0, 2));
		} catch (Exception ex) {
			// unknown country -> invalid
			return ValidationResult.INVALID;
		}

		if (count != cou.getLength()) {
			// wrong length for the country
			return ValidationResult.INVALID;
		}

		BigInteger bigInt = toBigInteger(compact);
		if (bigInt.mod(new BigInteger("97")).intValue() != 1) {
			return ValidationResult.INVALID;
		}

		// The expected country is compared only after length and checksum have passed. A null
		// country accepts any country.
		if (country != null && cou != country) {
			return ValidationResult.VALID_BUT_WRONG_COUNTRY;
		}

		return ValidationResult.VALID;
	}

	private BigInteger toBigInteger(String compact) {

		// Standard IBAN check. The first four characters move to the end and letters become 10 to
		// 35, so "CH93" at the end turns into the digits 12 17 9 3. The resulting number mod 97
		// must be 1.
		String transformed = compact.substring(4) + compact.substring(0, 4);

		StringBuffer digits = new StringBuffer(100);

		for (char c : (transformed.toCharArray())) {

			int nr = 0;
			if (c >= '0' && c <= '9') {
				nr = c - '0';
			} else if (c >= 'A' && c <= 'Z') {
				nr = c - 'A' + 10;
			} else {
				// this is a programming error! a wrong character is supposed to have been
				// catched earlier.
				logger.warn("unexpected character: '" + c + "' ('" + compact + "')");
			}
			
			digits.append(nr);
		}

		return new BigInteger(digits.toString());
	}
}
