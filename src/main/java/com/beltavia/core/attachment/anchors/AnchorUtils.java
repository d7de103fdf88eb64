package com.beltavia.core.attachment.anchors;

/**
 * This utility class is used to combine and split field codes and field code modifier values.
 */
public class AnchorUtils {
	/**
	 * divides a fieldcode and a field codee modifier
	 */
	public static char FIELD_CODE_SEPARATOR = '#';

	/**
	 * Combines a given fieldcode with a given field code modifier<br/>
	 * <code>combineFieldCode("1234567890", "dummy")</code> results in <code>1234567890#dummy</code>.<br/>
	 * If no field code modifier is given the return value is simply the given field code, i.e.<br/>
	 * <code>combineFieldCode("1234567890", null)</code> results in <code>1234567890</code>
	 * 
	 * @param fieldCode -
	 *            the field code
	 * @param modifier -
	 *            the field codde modifier
	 * 
	 * @return - combined field code
	 */
	public static String combineFieldCode(String fieldCode, String modifier) {
		// A null or blank modifier returns the field code unchanged, so no trailing separator is
		// produced.
		if (hasValue(modifier)) return fieldCode + FIELD_CODE_SEPARATOR + modifier;
		else return fieldCode;
	}

	/**
	 * @param fieldCode -
	 *            the field code combined with a modifier
	 * @return field code portion without modifier
	 */
	public static String getFieldCodeBase(String fieldCode) {
		if (hasValue(fieldCode)) {
			// Splits at the first separator, so "A#b#c" gives base "A".
			int endBase = fieldCode.indexOf(FIELD_CODE_SEPARATOR);
			if (endBase != -1) return fieldCode.substring(0, endBase);
		}
		return fieldCode;
	}

	/**
	 * Extract the modifier of a given field code<br/>
	 * <code>getFieldCodeModifier("1234567890#dummy")</code> results in the string <code>dummy</code>.
	 * 
	 * @param fieldCode -
	 *            ´field code
	 * @return - field code modifier or an empty string, if none is available
	 */
	public String getFieldCodeModifier(String fieldCode) {
		if (hasValue(fieldCode)) {
			// Everything after the first separator is the modifier, so "A#b#c" gives "b#c".
			int endBase = fieldCode.indexOf(FIELD_CODE_SEPARATOR);

			if (endBase != -1) {
				return fieldCode.substring(endBase + 1);
			}
		}

		return "";
	}

	/**
	 * Whitespace-only counts as empty; hasValue is its exact negation.
	 */
	static boolean isStringEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	static boolean hasValue(String str) {
		return str != null && str.trim().length() > 0;
	}
}
