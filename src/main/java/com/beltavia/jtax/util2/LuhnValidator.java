/*
 * Computes and checks Luhn check digits on strings, skipping non-digit characters.
 * isValidMinLength takes the last digit character as the check digit, recomputes it with
 * computeCheckDigit from everything before it, and compares the two.
 */
package com.beltavia.jtax.util2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Luhn check digit validator.
 */
public class LuhnValidator
{
	private final static Logger logger = LoggerFactory.getLogger(LuhnValidator.class);

	protected static int[] digitsOf(final char[] chars)
	{
		int cnt = 0;
		for (int i = 0; i < chars.length; i++)
		{
			if (Character.isDigit(chars[i]))
				++cnt;
		}
		final int[] digits = new int[cnt];
		int idx = 0;
		for (int i = 0; i < chars.length; i++)
		{
			if (Character.isDigit(chars[i]))
			{
				digits[idx++] = Character.digit(chars[i], 10);
			}
		}
		return digits;
	}

	/**
	 * Digits are reversed so that index 0 is the payload digit next to the check digit, the one
	 * Luhn doubles.
	 */
	protected static int[] reversedDigitsOf(final char[] chars)
	{
		int cnt = 0;
		for (int i = 0; i < chars.length; i++)
		{
			if (Character.isDigit(chars[i]))
				++cnt;
		}
		final int[] digits = new int[cnt];
		int idx = 0;
		for (int i = 0; i < chars.length; i++)
		{
			if (Character.isDigit(chars[i]))
			{
				digits[idx++] = Character.digit(chars[i], 10);
			}
		}
		final int[] reversed = new int[digits.length];
		int i = digits.length - 1;
		idx = 0;
		for (; i >= 0; --i)
			reversed[idx++] = digits[i];

		return reversed;
	}

	public static int computeCheckDigit(final String numberStr)
	{
		// Example: payload 7992739871 reversed is 1,7,8,9,3,7,2,9,9,7. Doubling the even indices
		// gives 2,7,6,4,9, which sum to 28; the odd indices sum to 39. 67 mod 10 is 7, so the
		// check digit is 3.
		final int[] digits = LuhnValidator.reversedDigitsOf(numberStr.toCharArray());
		int sum1 = 0;
		int sum2 = 0;
		int p = 0;

		// sum all the odd digits
		for (int i = 0; i < digits.length; i += 2)
		{
			p = (2 * digits[i]);
			// A doubled value above 9 has 9 subtracted, so 8 doubles to 16 and counts as 7.
			sum1 += p > 9 ? p - 9 : p;
		}

		// sum all the even digits
		for (int i = 1; i < digits.length; i += 2)
			sum2 += digits[i];

		int res = (sum1 + sum2) % 10;
		return res == 0 ? 0 : 10 - res;
	}

	/**
	 * @return {@code true} if digitStr is valid LUHN- digit string, {@code false}
	 * otherwise.
	 */
	public static boolean isValid(String digitStr)
	{
		return isValidMinLength(digitStr, 0);
	}

	/**
	 * @return {@code true} if digitStr is valid LUHN- digit string with at least
	 * <code>minLength</code> characters, {@code false} otherwise.
	 */
	public static boolean isValidMinLength(String digitStr, int minLength)
	{
		if (TextUtils.isNotBlank(digitStr))
		{
			// minLength counts every character, separators included; a value of 0 or less turns
			// the check off.
			if (minLength > 0 && digitStr.length() < minLength)
				return false;

			final char[] chars = digitStr.toCharArray();
			int checkDigitIdx = -1;
			for (int i = chars.length - 1; i >= 0; --i)
			{
				if (Character.isDigit(chars[i]))
				{
					checkDigitIdx = i;
					break;
				}
			}

			if (checkDigitIdx != -1)
			{
				// Non-digit characters after the last digit are ignored. An empty payload gives
				// check digit 0, so "0" alone is valid.
				int checkDigit = computeCheckDigit(new String(chars, 0, checkDigitIdx));
				if (Character.digit(chars[checkDigitIdx], 10) == checkDigit)
					return true;
			}
		}
		return false;
	}
}
