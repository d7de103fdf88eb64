package com.beltavia.jtax.util2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util class for text operations.
 */
public class TextUtils {

	/**
	 * Shared formatter built once with the default locale at class load, so later locale changes
	 * do not affect parseNumber.
	 */
	private static final NumberFormat numberFormat = NumberFormat
			.getNumberInstance();
	private static final Logger logger = LoggerFactory
			.getLogger(TextUtils.class);

	/**
	 * Two digits, one to six digits and one digit joined by hyphens, e.g. 12-345-6 or 12-3-4.
	 */
	public static final String taxNumberPattern = "\\d\\d-\\d{1,6}-\\d";
	
	private TextUtils() {
	}

	public static boolean containsIgnoreCase(String main, String part) {
		if (main != null && part != null) {
			// An empty part is found in any non-null main, so this returns true.
			return main.toLowerCase().indexOf(part.toLowerCase()) != -1;
		} else {
			return false;
		}
	}

	public static boolean startsWithIgnoreCase(String main, String part) {
		if (main != null && part != null) {
			return main.toLowerCase().startsWith(part.toLowerCase());
		} else {
			return false;
		}
	}

	public static boolean endsWithIgnoreCase(String main, String part) {
		if (main != null && part != null) {
			return main.toLowerCase().endsWith(part.toLowerCase());
		} else {
			return false;
		}
	}

	/**
	 * Check if text ends with part1 or part2, ignoring case.
	 */
	public static boolean endsWithAny(String text, String part1, String part2) {
		return endsWithIgnoreCase(text, part1)
				|| endsWithIgnoreCase(text, part2);
	}

	public static boolean endsWithAny(final String text, final String part1,
			final String part2, final String part3) {
		return endsWithIgnoreCase(text, part1)
				|| endsWithIgnoreCase(text, part2)
				|| endsWithIgnoreCase(text, part3);
	}

	/**
	 * Check if text ends with given character c
	 */
	public static boolean endsWithChar(String text, char c) {
		// The match ignores case, so endsWithChar("ABC", 'c') is true.
		return endsWithIgnoreCase(text, new String(new char[] { c }));
	}

	public static String escapeHtml(String str) {
		StringBuffer sb = new StringBuffer();
		// A null str throws NullPointerException, since there is no null check.
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			sb.append(toHtmlEntity(chars[i]));
		}
		return sb.toString();
	}

	/**
	 * Characters with a named entity fall through to the "&name;" return at the end. The other
	 * cases return their own text directly and never get that suffix.
	 */
	public static String toHtmlEntity(char ch) {
		String hex;
		switch (ch) {
		case '&':
			hex = "amp";
			break;
		case '"':
			hex = "quot";
			break;
		case '\'':
			hex = "#39";
			break;
		case '<':
			hex = "lt";
			break;
		case '>':
			hex = "gt";
			break;
		case '\u00a7':
			hex = "sect";
			break;
		case '\u00a9':
			hex = "copy";
			break;
		case '\u00ab':
			hex = "laquo";
			break;
		case '\u00ae':
			hex = "reg";
			break;
		case '\u00b0':
			hex = "deg";
			break;
		case '\u00b2':
			hex = "sup2";
			break;
		case '\u00b3':
			hex = "sup3";
			break;
		case '\u00bb':
			hex = "raquo";
			break;
		case '\u00bc':
			hex = "frac14";
			break;
		case '\u00bd':
			hex = "frac12";
			break;
		case '\u00be':
			hex = "frac34";
			break;
		case '\u00c0':
			hex = "Agrave";
			break;
		case '\u00c1':
			hex = "Aacute";
			break;
		case '\u00c2':
			hex = "Acirc";
			break;
		case '\u00c3':
			hex = "Atilde";
			break;
		case '\u00c4':
			hex = "Auml";
			break;
		case '\u00c5':
			hex = "Aring";
			break;
		case '\u00c6':
			hex = "AElig";
			break;
		case '\u00c7':
			hex = "Ccedil";
			break;
		case '\u00c8':
			hex = "Egrave";
			break;
		case '\u00c9':
			hex = "Eacute";
			break;
		case '\u00ca':
			hex = "Ecirc";
			break;
		case '\u00cb':
			hex = "Euml";
			break;
		case '\u00cc':
			hex = "Igrave";
			break;
		case '\u00cd':
			hex = "Iacute";
			break;
		case '\u00ce':
			hex = "Icirc";
			break;
		case '\u00cf':
			hex = "Iuml";
			break;
		case '\u00d0':
			hex = "ETH";
			break;
		case '\u00d2':
			hex = "Ograve";
			break;
		case '\u00d3':
			hex = "Oacute";
			break;
		case '\u00d4':
			hex = "Ocirc";
			break;
		case '\u00d5':
			hex = "Otilde";
			break;
		case '\u00d6':
			hex = "Ouml";
			break;
		case '\u00d8':
			hex = "Oslash";
			break;
		case '\u00d9':
			hex = "Ugrave";
			break;
		case '\u00da':
			hex = "Uacute";
			break;
		case '\u00db':
			hex = "Ucirc";
			break;
		case '\u00dc':
			hex = "Uuml";
			break;
		case '\u00dd':
			hex = "Yacute";
			break;
		case '\u00de':
			hex = "THORN";
			break;
		case '\u00df':
			hex = "szlig";
			break;
		case '\u00e0':
			hex = "agrave";
			break;
		case '\u00e1':
			hex = "aacute";
			break;
		case '\u00e2':
			hex = "acirc";
			break;
		case '\u00e3':
			hex = "atilde";
			break;
		case '\u00e4':
			hex = "auml";
			break;
		case '\u00e5':
			hex = "aring";
			break;
		case '\u00e6':
			hex = "aelig";
			break;
		case '\u00e7':
			hex = "ccedil";
			break;
		case '\u00e8':
			hex = "egrave";
			break;
		case '\u00e9':
			hex = "eacute";
			break;
		case '\u00ea':
			hex = "ecirc";
			break;
		case '\u00eb':
			hex = "euml";
			break;
		case '\u00ec':
			hex = "igrave";
			break;
		case '\u00ed':
			hex = "iacute";
			break;
		case '\u00ee':
			hex = "icirc";
			break;
		case '\u00ef':
			hex = "iuml";
			break;
		case '\u00f0':
			hex = "eth";
			break;
		case '\u00f1':
			hex = "ntilde";
			break;
		case '\u00f2':
			hex = "ograve";
			break;
		case '\u00f3':
			hex = "oacute";
			break;
		case '\u00f4':
			hex = "ocirc";
			break;
		case '\u00f5':
			hex = "otilde";
			break;
		case '\u00f6':
			hex = "ouml";
			break;
		case '\u00f7':
			hex = "divide";
			break;
		case '\u00f8':
			hex = "oslash";
			break;
		case '\u00f9':
			hex = "ugrave";
			break;
		case '\u00fa':
			hex = "uacute";
			break;
		case '\u00fb':
			hex = "ucirc";
			break;
		case '\u00fc':
			hex = "uuml";
			break;
		case '\u00fd':
			hex = "yacute";
			break;
		case '\u00fe':
			hex = "thorn";
			break;
		case '\u00ff':
			hex = "yuml";
			break;
		case '\u8216':
			return "'";
		case '\u8217':
			return "'";
		case '\u8230':
			return "...";
		case '\ufb01':
			return "fi";
		case '\ufb02':
			return "fl";
		default:
			if (Character.getNumericValue(ch) >= 123
					&& Character.getNumericValue(ch) <= 255) {
				return "&#" + Character.getNumericValue(ch);
			} else {
				return new String(new char[] { ch });
			}
		}
		return "&" + hex + ";";
	}

	/**
	 * Replace all occurrences of ${variable} in sb with newValue.
	 */
	public static void replaceVariable(StringBuffer sb, String variable,
			String newValue) throws Exception {
		// \Q...\E makes the variable name literal, so dots or brackets in it are not regex syntax.
		String pattern = "\\$\\{\\Q" + variable + "\\E\\}";
		// Without escaping, a "$1" or "\" in the value would be read as a group reference or an
		// escape by appendReplacement.
		newValue = escapeReplacement(newValue);
		// Output goes to a second buffer because the matcher is still reading sb. The result is
		// copied back afterwards so the caller's buffer is updated in place.
		StringBuffer sb2 = new StringBuffer(sb.length());
		Pattern p = Pattern.compile(pattern);
		Matcher mtch = p.matcher(sb);
		while (mtch.find()) {
			mtch.appendReplacement(sb2, newValue);
		}
		mtch.appendTail(sb2);
		sb.replace(0, sb.length(), sb2.toString());
	}

	/**
	 * Check if StringBuffer sb contains variables that look like ${...} and
	 * throw error.
	 */
	public static void checkUnreplacedVariables(final StringBuffer sb)
			throws Exception {
		// Non-greedy, so "${a}x${b}" reports two variables rather than one spanning both.
		final String pattern = "\\$\\{.*?\\}";
		Matcher mtch = Pattern.compile(pattern).matcher(sb);
		boolean error = false;
		while (mtch.find()) {
			error = true;
			logger.warn("unreplaced variable: {}", mtch.group());
		}
		// Every leftover is logged before the single exception, so one run shows all of them.
		if (error) {
			throw new Exception(
					"found unreplaced variables (see log output for details)");
		}
	}

	public static void replaceNumbered(StringBuffer sb, String variable,
			int firstNumber, int delta) {
		int count = firstNumber;
		// replaces multiple occurrences
		String p = "\\$\\{\\Q" + variable + "\\E\\}";
		StringBuffer sb2 = new StringBuffer(sb.length());
		Pattern pat = Pattern.compile(p);
		// Matches on a snapshot of sb, which is rewritten only after appendTail.
		Matcher mtch = pat.matcher(sb.toString());
		while (mtch.find()) {
			// Numbers hold only digits and '-', so no replacement escaping is needed. Example:
			// firstNumber 1 and delta 2 give 1, 3, 5 in order of appearance.
			mtch.appendReplacement(sb2, String.valueOf(count));
			count += delta; // increment count
		}
		mtch.appendTail(sb2);
		sb.replace(0, sb.length(), sb2.toString());
	}

	/**
	 * Correctly escape a String to be used as replacement with
	 * Matcher.appendReplacement
	 */
	public static String escapeReplacement(String str) {
		String newValue;
		// Example: "a$b\c" becomes "a\$b\\c", which appendReplacement writes back as "a$b\c". A
		// null str throws NullPointerException.
		if (str.indexOf('\\') != -1 || str.indexOf('$') != -1) { // need to
																	// escape?
			StringBuffer sbNewValue = new StringBuffer();
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (c == '\\') {
					sbNewValue.append('\\');
					sbNewValue.append('\\');
				} else if (c == '$') {
					sbNewValue.append('\\');
					sbNewValue.append('$');
				} else {
					sbNewValue.append(c);
				}
			}
			newValue = sbNewValue.toString();
		} else {
			newValue = str;
		}
		return newValue;
	}

	/**
	 * Check if str is a Java Identifier.
	 * 
	 * @return true or false
	 */
	public static boolean isJavaIdentifier(String str) {
		// The blank check also guarantees chars[0] exists. Java keywords such as "class" still
		// pass.
		if (isNotBlank(str) == false) {
			return false;
		}
		char[] chars = str.toCharArray();
		if (!Character.isJavaIdentifierStart(chars[0])) {
			return false;
		}
		for (int i = 1; i < chars.length; i++) {
			if (!Character.isJavaIdentifierPart(chars[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Check if str is a Java identifier without any lower case characters.
	 */
	public static boolean isConstantName(String str) {
		if (!isJavaIdentifier(str)) {
			return false;
		}
		char[] chars = str.toCharArray();
		for (char each : chars) {
			// Digits and '_' are not lower case, so "MAX_2" counts as a constant name.
			if (Character.isLowerCase(each)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get file extension. Either empty String when a file has no extension or
	 * the extension beginning with the '.' like ".xml", ".txt" or ".properties"
	 */
	public static String getFileExtension(final String file) {
		// Only the last dot counts: "a.tar.gz" gives ".gz", and a name without a dot gives "".
		int pos = file.lastIndexOf('.');
		String filetype = "";
		if (pos >= 0) {
			filetype = file.substring(pos);
		}
		return filetype;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * Equals method that supports null values
	 */
	public static boolean equalsIgnoreCaseSafe(String s1, String s2) {
		boolean same = false;
		// Two nulls count as equal; null and non-null never do.
		if (s1 == null) {
			if (s2 == null) {
				same = true;
			}
		} else if (s2 == null) {
		} else {
			// both not null
			same = s1.equalsIgnoreCase(s2);
		}
		return same;
	}

	/**
	 * Return empty String if input is blank.
	 */
	public static String emptyIfBlank(String input) {
		return isNotBlank(input) ? input : "";
	}

	public static String stackTraceToString(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.close();
		return sw.toString();
	}

	/**
	 * Remove all whitespace characters from input. Uses
	 * input.replaceAll("\\s", "")
	 */
	public static String removeWhitespace(String input) {
		// Blank input gives "", and a null input gives "" too.
		return isNotBlank(input) ? input.replaceAll("\\s", "") : "";
	}

	/**
	 * Remove leading and trailing whitespace.
	 */
	public static String trimSpaces(String input) {
		// \s covers only ASCII whitespace, unlike String.trim, which strips all chars up to ' '.
		return isNotBlank(input) ? input.replaceAll("^\\s*|\\s*$", "") : "";
	}

	/**
	 * Remove newlines from input. Uses String.replaceAll(
	 * "\\n|\\r", "")
	 */
	public static String removeNewlines(String input) {
		// Whitespace-only input returns "" rather than the input without its line breaks.
		return isNotBlank(input) ? input.replaceAll("\\n|\\r", "") : ""; // \n
																			// and
																			// \r
	}

	/**
	 * Replace newline characters by another string.
	 */
	public static String replaceNewlines(String input, String replaceWith) {
		// A null replaceWith deletes the breaks. "\r\n" comes first in the pattern so a CRLF pair
		// is replaced once, not twice. A null input throws.
		if (replaceWith == null) {
			replaceWith = "";
		}
		// new Line = \r\n
		return input.replaceAll("\\r\\n|\\n|\\r", replaceWith); // \n and \r
	}

	/**
	 * Trim input and strip its leading newlines.
	 */
	public static String stripLeadingNewlines(final String input) {
		String returnString = input.trim();
		int count = 0;
		char[] chars = returnString.toCharArray();
		for (int i = 0; i < chars.length - 1 && chars[i] == '\n'; i++) {
			count++;
		}
		if (count > 0) {
			// Chops of the newline(s).
			returnString = returnString.substring(count);
		}
		return returnString;
	}

	/**
	 * Return representation of obj using Reflection
	 */
	public static String reflectToString(final Object obj) {
		String returnStr;
		if (obj == null) {
			returnStr = "null";
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(obj.getClass().getName());
			sb.append('[');
			// Only fields declared on the runtime class, statics included; inherited fields are
			// not listed.
			Field[] fields = obj.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				Object value;
				try {
					value = f.get(obj);
				} catch (Throwable e) {
					// A field that cannot be read shows the exception text as its value instead of
					// aborting.
					value = e.toString();
				}
				sb.append(f.getName());
				sb.append('=');
				sb.append(String.valueOf(value));
				sb.append(", ");
			}
			// The last field keeps its ", " separator, e.g. "Foo[a=1, b=x, ]".
			sb.append(']');
			returnStr = sb.toString();
		}
		return returnStr;
	}

	/**
	 * Convert a String to a Number. Tries to use the default locale's
	 * NumberFormat for String. If this fails falls back to std. Java string
	 * parse.
	 */
	public static Number parseNumber(final String value) {
		Number n = null;
		if (isNotBlank(value)) {
			try {
				// NumberFormat.parse reads the longest valid prefix, so "12abc" gives 12 without
				// reaching the fallback. Blank input or two failed attempts return null.
				synchronized (numberFormat) {
					n = numberFormat.parse(value);
				}
			} catch (ParseException pe) {
				logger.warn("Unable to convert string to number. Attempt 1.", pe);
				try {
					n = Double.valueOf(value);
				} catch (NumberFormatException nfe) {
					logger.warn("Unable to convert string to number. Attempt 2.",
							nfe);
				}
			}
		}
		return n;
	}

	/**
	 * Get hex value of input bytes.
	 */
	public static String toHex(final byte[] bytes, final boolean toUpperCase) {
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking turns the signed byte into 0..255, e.g. -1 becomes 255, written "ff".
			int c = bytes[i] & 0xFF;
			if (c < 16) {
				// Values below 16 need a leading zero so every byte takes two digits: 10 becomes
				// "0a".
				hexString.append('0');
			}
			hexString.append(Integer.toHexString(c));
		}
		String result = hexString.toString();
		if (toUpperCase) {
			result = result.toUpperCase();
		}
		return result;
	}

	/**
	 * Check if text (case insensitive) contains word.
	 */
	public static boolean containsWord(final String text, final String word) {
		boolean result = false;
		if (text != null && word != null) {
			// word is inserted into the pattern unquoted, so its regex metacharacters keep their
			// meaning.
			result = Pattern.compile("(?i)\\b" + word + "\\b").matcher(text)
					.find();
		}
		return result;
	}

	/**
	 * Replace all occurrences of word in text with replaceWith using a case insensitive, word-boundary aware regular expression
	 */
	public static String replaceWord(final String text, final String word,
			final String replaceWith) {
		String result = text;
		if (text != null && word != null) {
			// replaceWith is a regex replacement, so "$" and "\" in it need escapeReplacement
			// first.
			result = text.replaceAll("(?i)\\b" + word + "\\b", replaceWith);
		}
		return result;
	}

	/**
	 * Check if input is a valid Java variable name.
	 */
	public static boolean isValidJavaIdentifier(final String input) {
		// Unlike isJavaIdentifier, a whitespace-only input is rejected here by the start-character
		// check rather than by a blank check.
		if (input == null) {
			return false;
		}
		if (input.length() == 0) {
			return false;
		}
		if (Character.isJavaIdentifierStart(input.charAt(0)) == false) {
			return false;
		}
		for (int i = 1; i < input.length(); i++) {
			if (Character.isJavaIdentifierPart(input.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * <p>Capitalizes the first letter of all whitespace separated words
	 * in a String and converts the rest of each word to lowercase.</p>
	 *
	 * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.
	 * A <code>null</code> input String returns <code>null</code>.</p>
	 *
	 * <pre>
	 * toTitleCase(null)                  = null
	 * toTitleCase("")                    = ""
	 * toTitleCase("i am tom")            = "I Am Tom"
	 * toTitleCase("i AM tom")            = "I Am Tom"
	 * toTitleCase("test.abc.com")        = "Test.abc.com"
	 * toTitleCase("i aM .tOm")           = "I Am .tom"
	 * </pre>
	 *
	 * @param text  the String to capitalize, may be null
	 * @return the capitalized String, <code>null</code> if null String input
	 */
	public static String toTitleCase(final String text) {
		return toTitleCase(text, null);
	}

	/**
	 * <p>Capitalizes the first letter of all delimiter separated words in a
	 * String and converts the rest of each word to lowercase.</p>
	 *
	 * <p>The delimiters represent a set of characters understood to separate words.
	 * The first string character and the first non-delimiter character after a
	 * delimiter will be capitalized. </p>
	 *
	 * <p>A <code>null</code> input String returns <code>null</code>.</p>
	 *
	 * @param text  the String to capitalize, may be null
	 * @param delimiters  set of characters to determine capitalization, null means whitespace
	 * @return the capitalized String, <code>null</code> if null String input
	 */
	public static String toTitleCase(final String text, final char[] delimiters) {
		final int delimLen = (delimiters == null ? -1 : delimiters.length);
		// An empty delimiter array means no word breaks, so the text is returned unchanged; null
		// means whitespace.
		if (text == null || text.length() == 0 || delimLen == 0) {
			return text;
		}
		final int strLen = text.length();
		final StringBuffer buffer = new StringBuffer(strLen);
		boolean capitalizeNext = true;
		for (int i = 0; i < strLen; i++) {
			final char ch = text.charAt(i);
			if (isDelimiter(ch, delimiters)) {
				buffer.append(ch);
				capitalizeNext = true;
			} else if (capitalizeNext) {
				// Title case rather than upper case, which matters for digraph characters.
				buffer.append(Character.toTitleCase(ch));
				capitalizeNext = false;
			} else {
				buffer.append(Character.toLowerCase(ch));
			}
		}
		return buffer.toString();
	}

	/**
	 * <p>Converts the String to lowercase and then capitalizes all whitespace
	 * separated words.</p>
	 *
	 * <p>A <code>null</code> input String returns <code>null</code>.</p>
	 *
	 * @param text  the String to capitalize, may be null
	 * @return the capitalized String, <code>null</code> if null String input
	 */
	public static String normalizeTitleCase(final String text) {
		return normalizeTitleCase(text, null);
	}

	/**
	 * <p>Converts the String to lowercase and then capitalizes all delimiter
	 * separated words.</p>
	 *
	 * <p>The delimiters represent a set of characters understood to separate words.
	 * The first string character and the first non-delimiter character after a
	 * delimiter will be capitalized. </p>
	 *
	 * <p>A <code>null</code> input String returns <code>null</code>.</p>
	 *
	 * @param text  the String to capitalize, may be null
	 * @param delimiters  set of characters to determine capitalization, null means whitespace
	 * @return the capitalized String, <code>null</code> if null String input
	 */
	public static String normalizeTitleCase(final String text,
			final char[] delimiters) {
		final int delimLen = (delimiters == null ? -1 : delimiters.length);
		if (text == null || text.length() == 0 || delimLen == 0) {
			return text;
		}
		return toTitleCase(text.toLowerCase(), delimiters);
	}

	/**
	 * Lower-cases the first letter of all whitespace separated words.
	 */
	public static String uncapitalizeWords(final String text) {
		return uncapitalizeWords(text, null);
	}

	/**
	 * Lower-cases the first letter of all delimiter separated words, null
	 * delimiters means whitespace.
	 */
	public static String uncapitalizeWords(final String text,
			final char[] delimiters) {
		final int delimLen = (delimiters == null ? -1 : delimiters.length);
		if (text == null || text.length() == 0 || delimLen == 0) {
			return text;
		}
		final int strLen = text.length();
		final StringBuffer buffer = new StringBuffer(strLen);
		boolean capitalizeNext = true;
		for (int i = 0; i < strLen; i++) {
			final char ch = text.charAt(i);
			if (isDelimiter(ch, delimiters)) {
				buffer.append(ch);
				capitalizeNext = true;
			} else if (capitalizeNext) {
				// Only the first letter of each word is lowered; "ABC DEF" becomes "aBC dEF".
				buffer.append(Character.toLowerCase(ch));
				capitalizeNext = false;
			} else {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	/**
	 * <p>Is the character a delimiter.</p>
	 *
	 * @param ch  the character to check
	 * @param delimiters  the delimiters
	 * @return true if it is a delimiter
	 */
	private static boolean isDelimiter(final char ch,
			final char[] delimiters) {
		if (delimiters == null) {
			// With null delimiters, whitespace separates words, as Character.isWhitespace defines
			// it.
			return Character.isWhitespace(ch);
		}
		for (char delimiter : delimiters) {
			if (ch == delimiter) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param shortDate
	 *            true or false
	 */
	public static String formatDate(final Date date, final boolean shortDate) {
		String result = null;
		if (shortDate) {
			synchronized (dateFormat) {
				result = dateFormat.format(date);
			}
		} else {
			// The long form uses the default locale's default date style, so its output varies
			// with the locale.
			result = DateFormat.getDateInstance().format(date);
		}
		return result;
	}

	/**
	 * Shared instance, also used by parseDate. It is lenient by default, so "32.01.2012" parses as
	 * 01.02.2012.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"dd.MM.yyyy");

	/**
	 * Parse input string with format dd.MM.yyyy if shortDate, otherwise with
	 * the default date format.
	 */
	public static Date parseDate(final String input, final boolean shortDate)
			throws ParseException {
		Date date;
		if (shortDate) {
			synchronized (dateFormat) {
				date = dateFormat.parse(input);
			}
		} else {
			date = DateFormat.getDateInstance().parse(input);
		}
		return date;
	}

	/**
	 * Replace all occurrences of ${VAR_NAME} with the environment variables. If
	 * a variable is not set the text is replaced by the empty string.
	 */
	public static String expandEnvVariables(String text) {
		Map<String, String> environmentVars = System.getenv();
		// Names hold ASCII letters, digits and underscores, so "${MY_VAR}" reads MY_VAR.
		Pattern p = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\}");
		Matcher m = p.matcher(text);
		while (m.find()) {
			// The name is upper-cased before lookup, so "${path}" reads PATH.
			String envValue = environmentVars.get(m.group(1).toUpperCase());
			String replaceTo;
			// \ and $ signs have to be escaped
			if (envValue == null) {
				replaceTo = "";
			} else {
				// The value is escaped because replaceAll would treat "$" and "\" in it as group
				// references.
				envValue = envValue.replace("\\", "\\\\").replace("$", "\\$");
				replaceTo = envValue;
			}
			// Replaces every copy of this placeholder at once. m still scans the original text, so
			// later copies are found again but no longer present.
			text = Pattern.compile(Pattern.quote(m.group(0))).matcher(text)
					.replaceAll(replaceTo);
		}
		return text;
	}

	/**
	 * Return all non-empty input items concatenated together by separator.
	 * Returns empty string if input is null or if all items are null or
	 * empty.
	 */
	public static final String joinWithSeparator(final String separator,
			final String... strs) {
		StringBuffer buffer = new StringBuffer();
		String nonNullSeparator = separator == null ? "" : separator;
		if (strs != null) {
			for (String s : strs) {
				// Null and empty items are skipped without a separator, e.g. ("-", "a", null, "",
				// "b") gives "a-b". Whitespace-only items are kept.
				if (s != null && s.length() > 0) {
					if (buffer.length() > 0) {
						buffer.append(nonNullSeparator);
					}
					buffer.append(s);
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Extract all numeric chars of input text.
	 */
	public static String extractNumeric(final String input) {
		String result = "";
		if (isNotBlank(input)) {
			// Keeps digits, the default locale's decimal separator and '-'. With '.' as separator,
			// "CHF -1'234.50" gives "-1234.50".
			char separator = new DecimalFormatSymbols()
					.getDecimalSeparator();
			char[] chars = input.toCharArray();
			StringBuffer buff = new StringBuffer();
			for (char c : chars) {
				if (Character.isDigit(c) || (c == separator)
						|| (c == '-')) {
					buff.append(c);
				}
			}
			result = buff.toString();
		}
		return result;
	}

	/**
	 * Return empty string if input is null.
	 */
	public static String nullToEmpty(final String input) {
		return input != null ? input : "";
	}

	/**
	 * Compare two version strings (major.minor.bugfix). Returns negative
	 * integer, zero, or a positive integer when version1 is less than, equal
	 * to, or greater than version2. Return 0 on exception.
	 */
	public static int compareVersions(final String version1,
			final String version2) {
		int result = 0;
		if(isNotBlank(version1) && isNotBlank(version2)){
			try{
				String[] v1parts = version1.split("\\.");
				String[] v2parts = version2.split("\\.");
				// Fewer than three parts throws, and the result is then 0. "1.3" against "1.2.5"
				// still works because bugfix parts are only read when minors match.
				int v1major = Integer.parseInt(v1parts[0]);
				int v2major = Integer.parseInt(v2parts[0]);
				if (v1major == v2major) {
					int v1minor = Integer.parseInt(v1parts[1]);
					int v2minor = Integer.parseInt(v2parts[1]);
					if (v1minor == v2minor) {
						int v1bugfix = Integer.parseInt(v1parts[2]);
						int v2bugfix = Integer.parseInt(v2parts[2]);
						// Example: "1.2.10" against "1.2.9" gives 1, since parts compare as
						// numbers, not text.
						result = v1bugfix - v2bugfix;
					} else {
						result = v1minor - v2minor;
					}
				} else {
					result = v1major - v2major;
				}
			}catch(Exception e){
				logger.warn(
						"version comparison failed. returning 0. version1="
								+ version1 + ", version2=" + version2, e);
			}
		}
		return result;
	}

	/**
	 * Null-safe compare of two strings. Compared to String.compareTo(...) this
	 * method does not throw an exception when on of the objects is null.
	 * 
	 * @return negative if str1 < str2, 0 if both strings are equal, positive
	 *         if str1 > str2
	 */
	public static int compareNullSafe(final String str1, final String str2) {
		int result = 0;
		if(str1 == null){
			if(str2 == null){
				result = 0;
			}else{
				// A null string sorts before any non-null string.
				result = -1; // return -1 if one of the strings is null but not the other
			}
		}else if(str2 == null){
			result = 1;
		}else{
			// both str1 and str2 are not null
			result = str1.compareTo(str2);
		}
		return result;
	}

	/**
	 * Returns the left-most n characters of the input. Returns null if input is
	 * null. Returns empty string for negative n. Returns complete input if
	 * input.length() <= n.
	 */
	public static String left(final String input, final int n) {
		// Example: left("abc", 2) is "ab", and left("abc", 5) returns "abc" itself.
		String result = input;
		if(input == null){
		}else if(n < 0){
			result = "";
		}else if(input.length() <= n){
		}else{
			// input.length() > n
			result = input.substring(0, n);
		}
		return result;
	}

	/**
	 * Returns the right-most n characters of the input. Returns null if input
	 * is null. Returns empty string for negative n. Returns complete input if
	 * input.length() <= n.
	 */
	public static String right(final String input, final int n) {
		// Example: right("abc", 2) is "bc".
		String result = input;
		if (input == null) {
		} else if (n < 0) {
			result = "";
		} else if (input.length() <= n) {
		} else {
			// input.length() > n
			result = input.substring(input.length() - n);
		}
		return result;
	}

}
