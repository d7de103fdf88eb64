package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod10 recursive check: validates the last digit of a number as check digit
 * computed with the carry table
 * 
 * <pre>
 * { 0, 9, 4, 6, 8, 2, 7, 1, 3, 5 }
 * </pre>
 */
public class FuncMod10RValid extends AbstractFunction {

	/** logger instance */
	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMod10RValid.class);

	/** N table needed for check */
	private static int[] N_TABLE = { 0, 9, 4, 6, 8, 2, 7, 1, 3, 5 };

	/** Function name */
	public static final String NAME = "mod10RValid";

	/**
	 * {@inheritDoc}
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getFunctionName()
	 */
	@Override
	public String getFunctionName() {
		return NAME;
	}

	/**
	 * {@inheritDoc}
	 * @see com.beltavia.core.domain.expression.IFunction#usage
	 */
	@Override
	public String usage() {
		return getFunctionName() + "(number [, minLength = 0 [, maxLength = 0]])";
	}

	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}

	@Override
	protected Object evalImpl(final IDataContext context) {
		String number = getParamString(context, 0, null);
		int minLength = getParamInt(context, 1, 0);
	    int maxLength = getParamInt(context, 2, 0);

	    // Null or empty gives null, while a string without any digit gives false further down.
	    if (StringTools.isStringEmpty(number)) {
	      return null;
	    }

	    return isValid(number, minLength, maxLength);
	}

	/**
	 * mathematical function:<br/>
	 * y = f(x)<br>
	 * int[] f(string)
	 * @param number
	 *            string
	 * @param minLength
	 *            x. minimum number with check digits
	 * @param maxLength
	 *            x. maximum number with check digits
	 * @return true = valid, false = not valid
	 */
	public static boolean isValid(final String number, final int minLength, final int maxLength) {
		// Non-digits are dropped, so separators like spaces or dots are ignored and the length
		// limits count digits only.
		int[] digits = convertToIntArray(number);
		if (digits.length == 0) {
			return false;
		}

		// A limit of zero or less disables that check.
		if (minLength > 0) {
			if (digits.length < minLength) {
				return false;
			}
		}

		if (maxLength > 0) {
			if (digits.length > maxLength) {
				return false;
			}
		}

		return isValid(digits);
	}

	/**
	 * mathematical function:<br/>
	 * y = f(x)<br>
	 * bool = f(int[])
	 * @param digits
	 *            array with check digits
	 * @return true = valid, false = not valid
	 */
	public static boolean isValid(final int[] digits) {
		// Expects at least one digit; the last one is the check digit.
		int checkDigit = digits[digits.length - 1];
		int[] digitsWithoutCheckDigit = new int[digits.length - 1];
		System.arraycopy(digits, 0, digitsWithoutCheckDigit, 0, digits.length - 1);
		int mod10RDigit = getMod10R_digit(digitsWithoutCheckDigit);
		return checkDigit == mod10RDigit;
	}

	/**
	 * private Mod10 Recursive algorithm<br/>
	 * mathematical function:<br/>
	 * y = f(x)<br>
	 * int = f(int[])
	 * @param intArray
	 *            numerables
	 * @return mod10R result
	 */
	private static int getMod10R_digit(final int[] intArray) {
		int nUebertrag = 0;
		for (int n = 0; n < intArray.length; n++) {
			// For "12" the carry goes 0, then N_TABLE[1] = 9, then N_TABLE[(9+2)%10] = 9, so the
			// check digit is 1 and "121" is valid.
			nUebertrag = N_TABLE[(nUebertrag + intArray[n]) % 10];
		}
		// The final % 10 turns a carry of 0 into check digit 0 instead of 10.
		return (10 - nUebertrag) % 10;
	}
	
	/**
	 * mathematical function:<br/>
	 * y = f(x)<br>
	 * int[] = f(String)
	 * @param number
	 *         String
	 * @return array int[]
	 */
	private static int[] convertToIntArray(final String number) {
		List<Integer> digits = new ArrayList<>();
		for (char ch : number.toCharArray()) {
			if (Character.isDigit(ch)) {
				// Character.isDigit also accepts non-ASCII decimal digits; Character.digit maps
				// them to 0–9.
				digits.add(Character.digit(ch, 10));
			}
		}
		return digits.stream().mapToInt(i -> i).toArray();
	}
}
