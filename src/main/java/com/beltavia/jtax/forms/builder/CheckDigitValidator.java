/*
 * Checks a 12-character code whose last character is a check digit. isValid strips spaces and
 * upper-cases the input, then rejects any character that is neither a digit nor a letter. toDigits
 * expands the first eleven characters into digits, and computeCheckDigit runs a Luhn-style sum
 * over them. The result is compared with the numeric value of the last character.
 */
package com.beltavia.jtax.forms.builder;

public class CheckDigitValidator {

	private String value;

	public CheckDigitValidator(String value) {
		this.value = value;
	}

	public boolean isValid() {

		if (value == null) {
			return false;
		}

		String normalized = value.trim().replaceAll(" ", "").toUpperCase();

		// 12 characters, the check digit is always the last
		if (normalized.length() != 12) {
			return false;
		}

		char[] chars = normalized.toCharArray();

		// Read before the character check; a letter here gives a value of 10 or more, which can
		// never equal the computed 0 to 9, so such input is rejected.
		int checkDigit = Character.getNumericValue(chars[chars.length - 1]);

		if (!hasValidCharacters(chars)) {
			return false;
		}

		// only numbers
		int[] digits = toDigits(chars);

		int expectedCheckDigit = computeCheckDigit(digits);

		return checkDigit == expectedCheckDigit;
	}

	private boolean hasValidCharacters(char[] checkDigitArray) {

		for (char c : checkDigitArray) {
			if (!Character.isDigit(c)) {
				int number = Character.getNumericValue(c);
				if (number < 10 || number > 35) {
					return false;
				}
			}
		}
		return true;
	}

	private static int[] toDigits(char[] checkDigitArray) {

		// only numbers
		int[] digitsIncludingCheckDigit = new int[2 * (checkDigitArray.length - 1)]; // without check digit

		int index = 0;
		for (int loop = 0; loop < checkDigitArray.length - 1; loop++) {
			char c = checkDigitArray[loop];
			int number = Character.getNumericValue(c);
			if (number > 9) {
				// letters count as two digits, tens digit first
				digitsIncludingCheckDigit[index] = number / 10;
				index++;
				digitsIncludingCheckDigit[index] = number % 10;
			} else {
				digitsIncludingCheckDigit[index] = number;
			}
			index++;
		}

		// size the output array exactly
		int[] target = new int[index];
		System.arraycopy(digitsIncludingCheckDigit, 0, target, 0, index);

		return target;
	}

	private int computeCheckDigit(int[] digits) {

		int sum = 0;
		// Doubling starts at the rightmost digit and alternates leftwards: for [1,2] the length is
		// even, so index 1 doubles to 4, the sum is 5 and the check digit is 5.
		boolean even = digits.length % 2 == 0;
		for (int loop = 0; loop < digits.length; loop++) {
			int number = digits[loop];
			if (loop % 2 == (even ? 1 : 0)) {
				number *= 2;
			}
			sum += digitalRoot(number);
		}

		int checkDigit = 10 - (sum % 10);
		if (checkDigit == 10) {
			checkDigit = 0;
		}

		return checkDigit;
	}

	// repeated digit sum until a single digit remains
	public static int digitalRoot(int numberIncludingCheckDigit) {
		int root = numberIncludingCheckDigit;
		// Doubled digits are at most 18, so one pass reduces them, e.g. 16 becomes 1 + 6 = 7.
		while (root > 9) {
			root = (root / 10) + (root % 10);
		}
		return root;
	}
}
