/*
 * Static helpers that reduce a string to its digits, one of them also dropping leading zeros.
 */
package com.beltavia.tax.submission2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DigitUtils {
    private static final Logger logger = LoggerFactory.getLogger(DigitUtils.class);

    /**
     * Keeps ASCII digits and drops leading zeros: "00.120" gives "120". Null gives "".
     */
    public static String digitsWithoutLeadingZeros(String numberstring) {
	String value = "";
	if (numberstring != null) {
	    value = numberstring.replaceAll("[^0-9]", "");
	    value = value.replaceFirst("^0*", "");
	}
	return value;
    }

    /**
     * Character.isDigit also accepts non-ASCII digits, unlike the regex above; null stays null.
     */
    public static String extractDigits(String pid) {
	if (pid == null) {
	    return null;
	}

	String digits = "";
	for (char c : pid.toCharArray()) {
	    if (Character.isDigit(c)) {
		digits += c;
	    }
	}
	return digits;

    }
}
