package com.beltavia.jtax.util2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Check digit validator using the recursive modulo 10 table method.
 */
public class TableCheckDigitValidator
{
	private final static Logger logger = LoggerFactory.getLogger(TableCheckDigitValidator.class);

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

	/**
	 * Indexed by (previous carry + digit) mod 10; each lookup gives the next carry.
	 */
	static int[] permutation = new int[] { 0, 9, 4, 6, 8, 2, 7, 1, 3, 5 };

	/**
	 * Reads digits left to right, skipping non-digits. For "12" the carry becomes permutation[1] =
	 * 9, then permutation[(9 + 2) % 10] = 9, and the check digit is (10 - 9) % 10 = 1. No digits
	 * gives 0.
	 */
	public static int computeCheckDigit(final String numberStr)
	{
		final int[] data = digitsOf(numberStr.toCharArray());
		int m = 0;
		for (int i = 0; i < data.length; i++)
		{
			m = permutation[(m + data[i]) % 10];
		}
		// The outer % 10 maps carry 0 to check digit 0 instead of 10.
		return (10 - m) % 10;
	}

	/**
	 * @return {@code true} if the last digit of digitStr is its valid check digit,
	 * {@code false} otherwise.
	 */
	public static boolean isValid(String digitStr)
	{
		return isValidMinLength(digitStr, 0);
	}

	/**
	 * @return {@code true} if the last digit of digitStr is its valid check digit and
	 * digitStr has at least <code>minLength</code> characters, {@code false} otherwise.
	 */
	public static boolean isValidMinLength(String digitStr, int minLength)
	{
		if (TextUtils.isNotBlank(digitStr))
		{
			// minLength counts all characters, separators included; zero or less disables the
			// check.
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
				// The check digit is the last digit character. Everything before it, separators
				// included, is the payload, and non-digits after it are ignored.
				int checkDigit = computeCheckDigit(new String(chars, 0, checkDigitIdx));
				if (Character.digit(chars[checkDigitIdx], 10) == checkDigit)
					return true;
			}
		}
		return false;
	}
}
