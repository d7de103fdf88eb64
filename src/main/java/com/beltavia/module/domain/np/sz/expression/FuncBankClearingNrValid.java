/*
 * Validates a Swiss IBAN given as the single expression parameter and checks its bank clearing
 * number against a known set. evalImpl normalizes the input and then rejects it on the first
 * failed check: a character that is not a letter or digit, a wrong length, a missing CH prefix, a
 * failed mod-97 check computed through deriveBigInteger, or a clearing number not in the set.
 * Blank input gives null; otherwise the result is false on the first failure and true only when
 * every check passes.
 */
package com.beltavia.module.domain.np.sz.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringUtils;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncBankClearingNrValid extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncBankClearingNrValid.class);

	public static final String NAME = "isBankClearingNrValid";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(iban)";
	}

	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		final String ibanStr = (String) getParam(0).eval(context);
		if (StringUtils.isBlank(ibanStr)) {
			return null;
		}
		// Upper-casing before the character scan lets lowercase input pass. Only spaces are
		// removed, so a tab or hyphen still fails the scan below.
		final String upperCaseStripped = ibanStr.toUpperCase().replace(" ", "");
		for (char ch: upperCaseStripped.toCharArray()) {
			if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'Z')) {
				return false;
			}
		}
		
		// 21 characters is the Swiss IBAN length: CH, two check digits and 17 more.
		if (upperCaseStripped.length() != 21) {
			return false;
		}

		if (!upperCaseStripped.startsWith("CH")) {
			return false;
		}

		// IBAN check digits: the numeric form must give remainder 1 modulo 97
		final BigInteger numericIban = deriveBigInteger(upperCaseStripped);
		
		final int mod97 = numericIban.mod(new BigInteger("97")).intValue();

		if (mod97 != 1) {
			return false;
		}
		
		// These are the five characters after CH and the check digits. Integer.valueOf drops
		// leading zeros, so "00762" is looked up as 762. A letter in these positions makes valueOf
		// throw NumberFormatException.
		final Integer bankClearing = Integer.valueOf(upperCaseStripped.substring(4, 9));
		
		if (!IbanSixBankClearingNrData.BANK_CLEARING_NUMBERS.contains(bankClearing)) {
			return false;
		}

		return true;
	}

	/**
	 * Moves the first four characters to the end and writes each letter as A=10 through Z=35. For
	 * example, a string starting "CH12" ends in "121712", because C becomes 12 and H becomes 17.
	 * Input reaching this method has already passed the letter-and-digit scan in evalImpl.
	 */
	static private BigInteger deriveBigInteger(final String upperCasedStriped) {
		final String reorderedIban = upperCasedStriped.substring(4) + upperCasedStriped.substring(0, 4);
		final StringBuilder numericIbanStringBuffer = new StringBuilder(100);
		for (char ch: reorderedIban.toCharArray()) {
			int numericValue = 0;
			if (ch >= '0' && ch <= '9') {
				numericValue = ch - '0';
			} else if (ch >= 'A' && ch <= 'Z') {
				numericValue = ch - 'A' + 10;
			} else {
				LOGGER.warn("unexpected character: '"+ ch + "' ('" + upperCasedStriped + "')");
			}
			numericIbanStringBuffer.append(numericValue);
		}
		return new BigInteger(numericIbanStringBuffer.toString());
	}

}
