/*
 * Checks that a value is a three-letter, nine-digit identifier of the form CHE-123.456.789 or
 * CHE123456789 whose last digit is a valid mod-11 check digit. evalImpl uppercases the input,
 * strips spaces, matches it against UID_PATTERN, compares the three letters with an optional
 * second argument, and passes the three digit groups to validCheckDigit. Blank input yields null
 * rather than false.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CH-UID format: CHE-xxx.xxx.xxx or CHE-xxxxxxxxx
 * 
 */
public class FuncUidValid extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncUidValid.class);

	// UID: 3 letters, then 3x3 digits
	private final Pattern UID_PATTERN = Pattern.compile("^([a-zA-Z]{3})[- ]?([0-9]{3})[\\. ]?([0-9]{3})[\\. ]?([0-9]{3})$");

	public static final String NAME = "uidValid";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(uid [, countryCode])";
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		String uidStr = (String) getParam(0).eval(context);

		if (StringUtils.isBlank(uidStr)) {
			return null;
		}

		uidStr = uidStr.toUpperCase();
		// Every space is removed, including inner ones, so "CHE 123 456 789" is matched as
		// "CHE123456789".
		uidStr = uidStr.replaceAll(" ", "");

		Matcher matcher = UID_PATTERN.matcher(uidStr);

		if (!matcher.matches()) {
			return Boolean.FALSE;
		}

		String countryCode = matcher.group(1);

		if (getParamCount() > 1) {
			String expectedCountryCode = (String) getParam(1).eval(context);
			if (StringUtils.isNotBlank(expectedCountryCode)) {
				// An expected code whose length is not 3 is only logged, and the check goes on as
				// if none were given; a 3-character code is compared without regard to case.
				if (expectedCountryCode.length() != 3) {
					LOGGER.debug("Invalid country code '{}'. Expected format: ISO-Norm 3166-1 Alpha-3. Ignoring invalid country code.", expectedCountryCode);
				} else if (!expectedCountryCode.toUpperCase().equals(countryCode)) {
					return Boolean.FALSE;
				}
			}

		}

		// check checkdigit
		return validCheckDigit(matcher.group(2), matcher.group(3), matcher.group(4));

	}

	/**
	 * The first eight digits are weighted 5,4,3,2,7,6,5,4 and summed; 11 minus the sum mod 11 must
	 * equal the ninth digit. For 123.456.78x the sum is 5+8+9+8+35+36+35+32=168, 168 % 11 = 3 and
	 * 11-3 = 8, so 123.456.788 passes. A remainder of 0 maps to 0, and a remainder of 1 gives 10,
	 * which always fails.
	 */
	private Object validCheckDigit(String numberGroup1, String numberGroup2, String numberGroup3) {
		// The pattern admits only ASCII digits here, so parseInt cannot throw.
		int digit1 = Integer.parseInt("" + numberGroup1.charAt(0));
		int digit2 = Integer.parseInt("" + numberGroup1.charAt(1));
		int digit3 = Integer.parseInt("" + numberGroup1.charAt(2));
		int digit4 = Integer.parseInt("" + numberGroup2.charAt(0));
		int digit5 = Integer.parseInt("" + numberGroup2.charAt(1));
		int digit6 = Integer.parseInt("" + numberGroup2.charAt(2));
		int digit7 = Integer.parseInt("" + numberGroup3.charAt(0));
		int digit8 = Integer.parseInt("" + numberGroup3.charAt(1));
		int digit9 = Integer.parseInt("" + numberGroup3.charAt(2));

		int weightedSum = 0;

		weightedSum += digit1 * 5;
		weightedSum += digit2 * 4;
		weightedSum += digit3 * 3;
		weightedSum += digit4 * 2;
		weightedSum += digit5 * 7;
		weightedSum += digit6 * 6;
		weightedSum += digit7 * 5;
		weightedSum += digit8 * 4;

		int mod11 = (weightedSum) % 11;

		int calculatedCheckdigit = 11 - mod11;
		if (calculatedCheckdigit == 11) {
			calculatedCheckdigit = 0;
		}

		if (calculatedCheckdigit == 10) {
			return Boolean.FALSE;
		}
		if (calculatedCheckdigit != digit9) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}

}
