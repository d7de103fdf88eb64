/*
 * Static null-tolerant string helpers: blank and empty checks, joining non-blank parts, left
 * padding and per-character digit or whitespace tests. The helpers are independent; only
 * joinNonBlank calls another of them, using isNullOrBlank to pick its parts, and only it logs.
 */
package com.beltavia.jtax.util2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StringUtils {

	private static final Logger logger = LoggerFactory
			.getLogger(StringUtils.class);

	/**
	 * Return true if input is null or only contains whitespace
	 */
	public static boolean isNullOrBlank(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * Same test as isNullOrEmptyString; whitespace-only input counts as non-empty here.
	 */
	public static boolean isNullOrEmpty(String input) {
		return input == null || input.length() == 0;
	}

	public static String toStringSafe(final Object obj) {
		return obj == null ? null : obj.toString();
	}

	/**
	 * Join all non-blank string with separator.
	 */
	public static final String joinNonBlank(final String separator,
			final String... strs) {
		// The separator goes only between kept parts, so (", ", "a", " ", null, "b") gives "a, b";
		// no kept parts gives null, and a null array is caught, logged and gives null.
		try {
			StringBuffer buff = new StringBuffer();
			for (String each : strs) {
				if (!isNullOrBlank(each)) {
					if (buff.length() != 0) {
						buff.append(separator);
					}
					buff.append(each);
				}
			}
			return buff.length() > 0 ? buff.toString() : null;
		} catch (Exception e) {
			logger.warn("unexpected", e);
			return null;
		}
	}

	public static final String padLeft(String input, int len, char paddingChar) {
		String result = input;
		if (result != null && result.length() > 0) {
			// A negative diff adds nothing, so longer input is never cut; e.g. ("42", 5, '0')
			// gives "00042".
			int diff = len - result.length();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < diff; i++) {
				buffer.append(paddingChar);
			}
			buffer.append(result);
			result = buffer.toString();
		}
		return result;
	}

	public static boolean isNumeric(String input){
		boolean result = false;
		if(input == null){
			// return false
		}else{
			int length = input.length();
			// Starts true, so an empty string counts as numeric; Character.isDigit also accepts
			// non-ASCII digits.
			result = true;
			for(int i = 0; i < length; i++){
				if(Character.isDigit(input.charAt(i)) == false){
					result = false;
					break;
				}
			}
		}
		return result;
	}
	
	public static boolean isAllWhitespace(String input) {
		boolean result;
		if (input == null) {
			result = true;
		} else {
			int length = input.length();
			if (length == 0) {
				result = true;
			} else {
				result = true;
				for (int i = 0; i < length; i++) {
					if (Character.isWhitespace(input.charAt(i)) == false) {
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}

	public static boolean isNullOrEmptyString(String input) {
		return input == null || input.length() == 0;
	}
}
