/*
 * Expression function isinValid checks the check digit of a 12-character ISIN. It trims the input,
 * removes spaces and uppercases it. It then requires every character to be a digit or a letter
 * worth 10 to 35. The first 11 characters are expanded into decimal digits, with each letter
 * becoming two digits, and a doubling digit-sum check is run over them. The result is compared
 * with the numeric value of the last character. A null argument yields null and any other failure
 * yields false.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIsinValid extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsinValid.class);
	/** Function-Name constant */
	public static final String NAME = "isinValid";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFunctionName() {
		return FuncIsinValid.NAME;
	}
	
    /**
     * {@inheritDoc}
     * @see com.beltavia.core.domain.expression.IFunction#usage
     */
    @Override
    public String usage() {
        return getFunctionName() + "(isin)";
    }

	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#evalImpl
	 */
	@Override
	protected Object evalImpl(IDataContext context) {
		String isinStr = (String) getParam(0).eval(context);

		if (isinStr == null) {
			return null;
		}

		String isin = isinStr.trim().replaceAll(" ", "").toUpperCase(); 
		
		// A length other than 12 after normalising gives false, not null.
		if (isin.length() != 12) return Boolean.FALSE;

		char[] chars = isin.toCharArray();
		
		// A letter as the last character has a value of 10 to 35, which can never equal the
		// computed 0 to 9, so it always fails.
		int checkNumber = Character.getNumericValue(chars[chars.length - 1]);
		
		if (!validDigits(chars)) return Boolean.FALSE;
		int res = check(convertToDigits(chars));
		
		return checkNumber == res;
	}

	private static int[] convertToDigits(char[] chars) {
		// Sized for the worst case: each of the first 11 characters can yield two digits, giving
		// 22 slots; the check character is excluded.
		int[] digits = new int[2 * (chars.length - 1)];
		
		int digitCount = 0;
		
		for (int i = 0; i < chars.length - 1; i++) {
			int d = Character.getNumericValue(chars[i]);
			
			// Letters are split into two decimal digits, e.g. 'U' = 30 becomes 3, 0.
			if (d > 9) {
				digits[digitCount] = d / 10;
				digitCount++;
				digits[digitCount] = d % 10;
			} else {
				digits[digitCount] = d;
			}
		
			digitCount++;
			
		}
			
		int[] res = new int[digitCount];
		System.arraycopy(digits, 0, res, 0, digitCount);
		
		return res;		
	}
	
	private boolean validDigits(char[] chars) {
		for (char c : chars) {
			// nur Ziffern oder Buchstaben sind erlaubt
			if (!Character.isDigit(c)) {
				int d = Character.getNumericValue(c);
				// Non-digits must map to 10 to 35 through getNumericValue, as A to Z do;
				// characters without a value give -1 and fail.
				if ( (d < 10) || (d > 35)) return false;
			}
		}
		return true;
	}
	
	private int check(int[] digits) {
		int sum = 0;
		// Doubling is anchored at the right end: with an even count the odd indexes are doubled,
		// with an odd count the even ones, so the rightmost digit is always doubled.
		int group = (digits.length % 2 == 0) ? 1 : 0;
		for (int i = 0; i < digits.length; i++) {
			int digit = digits[i];
			if (i % 2 == group) {
				digit *= 2;
			}
			
			sum += querSum(digit);
		}
		
		// The check digit is what lifts the sum to the next multiple of 10; a sum of 43 gives 7,
		// and a sum of 40 gives 10, which becomes 0.
		int calculatedCheckdigit = 10 - (sum % 10);
		if (calculatedCheckdigit == 10) calculatedCheckdigit = 0;

		return calculatedCheckdigit;
	}
	
	public static int querSum(int number) {
	    int res = number;
	    // Adds tens and units until one digit remains, e.g. a doubled 9 = 18 becomes 1+8 = 9.
	    while (res > 9) {
	        res = res / 10 + res % 10;
	    }
	    return res; 
	}
	
	/**
	 * How many parameters are required.
	 * 
	 * @return 1
	 */
	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}
}
