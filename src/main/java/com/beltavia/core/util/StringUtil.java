package com.beltavia.core.util;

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

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated, and the
 * formatters below are shared by all callers.
 */
@Deprecated
public class StringUtil {
    /**
     * Built with the default locale when the class loads, so parseNumber accepts that locale's
     * grouping and decimal separators.
     */
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    
    /**
     * Matches two digits, a hyphen, one to six digits, a hyphen and one digit, e.g. "12-345678-9".
     */
    public final static String numberPattern = "\\d\\d-\\d{1,6}-\\d";
    
    /**
     * Used by formatDate and parseDate when useOnlyDotSeparators is true; this pattern does not
     * change with the locale.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    
    private StringUtil() {}
    
    /**
     * 
     * @param str the string to search
     * @param substring the string to search for
     * @return true if str contains substring, ignoring case
     */
    public static boolean containsIgnoreCase(String str, String substring) {        
        // Null on either side gives false rather than an exception; an empty substring matches any
        // non-null str.
        if ((str == null) || (substring == null)) {
            return false;
        }
        return (str.toLowerCase().indexOf(substring.toLowerCase()) != -1);
    }
    
    /**
     * Same null rule as containsIgnoreCase: a null on either side gives false.
     */
    public static boolean startsWithIgnoreCase(String str, String startsWith) {
        if ((str == null) || (startsWith == null)) {
            return false;
        }
        return str.toLowerCase().startsWith(startsWith.toLowerCase());
    }
    
    public static boolean endsWithIgnoreCase(String str, String endsWith) {
        if ((str == null) || (endsWith == null)) {
            return false;
        }
        return str.toLowerCase().endsWith(endsWith.toLowerCase());
    }
    
    /**
     * @param str the string to search
     * @param endsWith1 the string to search for
     * @param endsWith2 the string to search for
     * @return true if str ends with either endsWith1 or endsWith2, ignoring case
     */
    public static boolean endsWithAny(String str, String endsWith1, String endsWith2) {
        return endsWithIgnoreCase(str, endsWith1) || endsWithIgnoreCase(str, endsWith2);
    }
    
    /**
     * @param str the string to search
     * @param endsWith1 the string to search for
     * @param endsWith2 the string to search for
     * @param endsWith3 the string to search for
     * @return true if str ends with endsWith1, endsWith2 or endsWith3, ignoring case
     */
    public static boolean endsWithAny(String str, String endsWith1, String endsWith2, String endsWith3) {
        return endsWithIgnoreCase(str, endsWith1) || endsWithIgnoreCase(str, endsWith2) 
            || endsWithIgnoreCase(str, endsWith3);
    }
    
    public static boolean endsWithChar(String str, char ch) {
        // Wraps the char in a one-character string, so the comparison also ignores case.
        return endsWithIgnoreCase(str, new String(new char[] { ch }));
    }
    
    /**
     * escapes every character of the text with {@link #escapeHtmlChar(char)}
     * 
     * @param unescapedText
     * @return escaped text
     */
    public static String escapeHtml(String unescapedText) {
        // Null input throws NullPointerException at toCharArray; empty input returns "".
        StringBuffer result = new StringBuffer();
        char[] chars = unescapedText.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            result.append(escapeHtmlChar(chars[i]));
        }
        
        return result.toString();
    }
    
    /** 
     * @param ch    zu ersetzendes Zeichen
     * @return      escaped character
     */
    public static String escapeHtmlChar(char ch) {
        switch (ch) {
            case '&':
                return "&amp;";
            case '"':
                return "&quot;";
            case '\'':
                return "&#39;";
            case '<':
                return "&lt;";
            case '>':
                return "&gt;";
            case '\u00a7':
                return "&sect;";
            case '\u00a9':
                return "&copy;";
            case '\u00ab':
                return "&laquo;";
            case '\u00ae':
                return "&reg;";
            case '\u00b0':
                return "&deg;";
            case '\u00b2':
                return "&sup2;";
            case '\u00b3':
                return "&sup3;";
            case '\u00bb':
                return "&raquo;";
            case '\u00bc':
                return "&frac14;";
            case '\u00bd':
                return "&frac12;";
            case '\u00be':
                return "&frac34;";
            case '\u00c0':
                return "&Agrave;";
            case '\u00c1':
                return "&Aacute;";
            case '\u00c2':
                return "&Acirc;";
            case '\u00c3':
                return "&Atilde;";
            case '\u00c4':
                return "&Auml;";
            case '\u00c5':
                return "&Aring;";
            case '\u00c6':
                return "&AElig;";
            case '\u00c7':
                return "&Ccedil;";
            case '\u00c8':
                return "&Egrave;";
            case '\u00c9':
                return "&Eacute;";
            case '\u00ca':
                return "&Ecirc;";
            case '\u00cb':
                return "&Euml;";
            case '\u00cc':
                return "&Igrave;";
            case '\u00cd':
                return "&Iacute;";
            case '\u00ce':
                return "&Icirc;";
            case '\u00cf':
                return "&Iuml;";
            case '\u00d0':
                return "&ETH;";
            case '\u00d2':
                return "&Ograve;";
            case '\u00d3':
                return "&Oacute;";
            case '\u00d4':
                return "&Ocirc;";
            case '\u00d5':
                return "&Otilde;";
            case '\u00d6':
                return "&Ouml;";
            case '\u00d8':
                return "&Oslash;";
            case '\u00d9':
                return "&Ugrave;";
            case '\u00da':
                return "&Uacute;";
            case '\u00db':
                return "&Ucirc;";
            case '\u00dc':
                return "&Uuml;";
            case '\u00dd':
                return "&Yacute;";
            case '\u00de':
                return "&THORN;";
            case '\u00df':
                return "&szlig;";
            case '\u00e0':
                return "&agrave;";
            case '\u00e1':
                return "&aacute;";
            case '\u00e2':
                return "&acirc;";
            case '\u00e3':
                return "&atilde;";
            case '\u00e4':
                return "&auml;";
            case '\u00e5':
                return "&aring;";
            case '\u00e6':
                return "&aelig;";
            case '\u00e7':
                return "&ccedil;";
            case '\u00e8':
                return "&egrave;";
            case '\u00e9':
                return "&eacute;";
            case '\u00ea':
                return "&ecirc;";
            case '\u00eb':
                return "&euml;";
            case '\u00ec':
                return "&igrave;";
            case '\u00ed':
                return "&iacute;";
            case '\u00ee':
                return "&icirc;";
            case '\u00ef':
                return "&iuml;";
            case '\u00f0':
                return "&eth;";
            case '\u00f1':
                return "&ntilde;";
            case '\u00f2':
                return "&ograve;";
            case '\u00f3':
                return "&oacute;";
            case '\u00f4':
                return "&ocirc;";
            case '\u00f5':
                return "&otilde;";
            case '\u00f6':
                return "&ouml;";
            case '\u00f7':
                return "&divide;";
            case '\u00f8':
                return "&oslash;";
            case '\u00f9':
                return "&ugrave;";
            case '\u00fa':
                return "&uacute;";
            case '\u00fb':
                return "&ucirc;";
            case '\u00fc':
                return "&uuml;";
            case '\u00fd':
                return "&yacute;";
            case '\u00fe':
                return "&thorn;";
            case '\u00ff':
                return "&yuml;";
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
        }
        
        // nicht alle Entities referenzieren, sondern Zeichen aus diesem Bereich
        if (Character.getNumericValue(ch) >= 123 && Character.getNumericValue(ch) <= 255) {
            return "&#" + Character.getNumericValue(ch);
        }
        
        // Characters not matched above come back as a one-character string.
        return new String(new char[] { ch });
    }
    
    
    /**
     * The name is quoted with \Q...\E, so regex characters in it match literally; only the exact
     * form ${name} is replaced.
     */
    public static void replaceVariable(StringBuffer inputBuf, String name, String replaceWith) throws Exception {
        String regex = "\\$\\{\\Q" + name + "\\E\\}";
        // Without this, '$' or '\' in replaceWith would be read by appendReplacement as group
        // references or escapes.
        String escapedReplaceWith = StringUtil.escapeReplacement(replaceWith);
        
        StringBuffer result = new StringBuffer(inputBuf.length());
        Matcher matcher = Pattern.compile(regex).matcher(inputBuf);
        while (matcher.find()) {
            matcher.appendReplacement(result, escapedReplaceWith);
        }
        matcher.appendTail(result);
        
        // Writes the result back into the caller's buffer, so the change is visible through
        // inputBuf.
        inputBuf.replace(0, inputBuf.length(), result.toString());
    }
    
    public static void checkNoUnreplacedVariables(StringBuffer inputBuf) throws Exception {
        // Reluctant .*? stops at the first '}', so "${a} and ${b}" gives two matches; any single
        // match is enough to throw.
        String regex = "\\$\\{.*?\\}";
        Matcher matcher = Pattern.compile(regex).matcher(inputBuf);
        boolean found = false;
        while (matcher.find()) {
            found = true;
        }
        if (found) {
            throw new Exception("found unreplaced variables (see log output for details)");
        }
    }
    
    /**
     * replaces each occurrence of ${variableName} by a number, starting with 'startWith'
     * and incremented by 'incrementBy' for every further occurrence
     * 
     * @param inputBuf  
     * @param variableName
     * @param startWith
     * @param incrementBy
     */
    public static void numberVariable(StringBuffer inputBuf, String variableName, int startWith, int incrementBy) {
        // Example: "${n},${n},${n}" with startWith 10 and incrementBy 5 becomes "10,15,20".
        int numberParam = startWith;
        String regex = "\\$\\{\\Q" + variableName + "\\E\\}";
        
        StringBuffer result = new StringBuffer(inputBuf.length());
        // Matches on a String snapshot, so overwriting inputBuf at the end cannot disturb the
        // matcher.
        Matcher matcher = Pattern.compile(regex).matcher(inputBuf.toString());
        while (matcher.find()) {
            // The replacement is only digits and possibly a leading '-', so it needs no escaping.
            matcher.appendReplacement(result, String.valueOf(numberParam));
            numberParam += incrementBy;
        }
        matcher.appendTail(result);
        inputBuf.replace(0, inputBuf.length(), result.toString());
    }
    
    /**
     * escapes '\' and '$' so the string can be used as a literal regex replacement
     * 
     * @param replacementString
     * @return escaped replacement string
     */
    public static String escapeReplacement(String replacementString) {
        // Returns the same instance when there is nothing to escape. Null input throws
        // NullPointerException.
        if (replacementString.indexOf('\\') == -1 && replacementString.indexOf('$') == -1) {
            return replacementString;
        }
        
        // Example: "a$1\b" becomes "a\$1\\b", which appendReplacement writes back as "a$1\b".
        StringBuffer buf = new StringBuffer();
        for (int i=0; i < replacementString.length(); i++) {
            char ch = replacementString.charAt(i);
            if (ch == '\\') {
                buf.append('\\');
                buf.append('\\');
            }
            else if (ch == '$') {
                buf.append('\\');
                buf.append('$');
            }
            else {
                buf.append(ch);
            }
        }
        
        return buf.toString();
    }
    
	/**
	 * @param str   Zeichenfolge
	 * @return      true, wenn str ein Java-Identifier, sonst false
	 */
	public static boolean isJavaIdentifier(String str) {
		// Null, empty and whitespace-only strings are rejected here, so carray[0] below always
		// exists.
		if (!isNotBlank(str)) {
			return false;
		}
		
		// Only character classes are checked, so reserved words such as "class" still return true.
		char[] carray = str.toCharArray();
		if (!Character.isJavaIdentifierStart(carray[0])) {
			return false;
		}
		
		for (int i=1; i < carray.length; i++) {
			if (!Character.isJavaIdentifierPart(carray[i])) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * @param str
	 * @return true, if str is a Java identifier without lower case characters
	 */
	public static boolean isUpperCaseIdentifier(String str) {
		// Digits, '_' and '$' have no lower case, so "MAX_2" returns true.
		if (!isJavaIdentifier(str)) {
			return false;
		}
		
		for (char ch : str.toCharArray()) {
			if (Character.isLowerCase(ch)) {
				return false;
			}
		}
		
		return true;
	}
	
    /**
     * @param str   Dateiname
     * @return      Dateierweiterung
     */
    public static String fileExtension(String str) {
        // Null str throws NullPointerException.
        int pos = str.lastIndexOf('.');
        // Examples: "a.tar.gz" gives ".gz", ".profile" gives ".profile", "README" gives "".
        String result = "";
        if (pos >= 0) {
            result = str.substring(pos); // inkl. evtl. trennendem Punkt
        }

        return result;
    }
	
	public static boolean isBlank(String str) {
		// Whitespace-only strings count as blank, because trim removes every char up to U+0020.
		return (str == null) || (str.trim().length() == 0);
	}

	public static boolean isNotBlank(String str) {
		return (str != null) && (str.trim().length() > 0);
	}
	
	/**
	 * Two nulls are equal; a null and a non-null are not.
	 */
	public static boolean equalsIgnoreCaseNullSafe(String str1, String str2) {
		if (str1 == null) {
		    if (str2 == null) {
		        return true;
		    }
			return false;
		}
		if (str2 == null) {
			return false;
		}
		
		return str1.equalsIgnoreCase(str2);
	}

	/**
	 * wenn 'str' leer oder null ist, wird ein leerer String zurückgegeben
	 * 
	 * @param str
	 * @return
	 */
	public static String emptyIfBlank(String str) {
		// Whitespace-only input also gives "", not the original string.
		if (isNotBlank(str)) {
			return str;
		} 
		return "";
	}
	
    public static String stackTraceToString(Throwable e) {
        StringWriter buf = new StringWriter();
        PrintWriter printWriter = new PrintWriter(buf);
        e.printStackTrace(printWriter);
        // Closing flushes the PrintWriter, so the whole trace is in buf before it is read.
        printWriter.close();
        
        return buf.toString();
    }
	
    public static String removeWhitespace(String str) {
    	// Null and whitespace-only input both give "".
    	if (isNotBlank(str)) {
    		return str.replaceAll("\\s", "");
    	}
    	
    	return "";
    }
    
    public static String trimWhitespace(String str) {
    	if (isNotBlank(str)) {
    		// The anchored alternatives strip leading and trailing whitespace in one pass; inner
    		// whitespace stays.
    		return str.replaceAll("^\\s*|\\s*$", "");
    	}
    	
    	return "";
    }
    
    public static String removeNewlines(String str) {
    	if (isNotBlank(str)) {
    		// Removes each \n and \r separately, so "a\r\nb" becomes "ab" with no separator.
    		return str.replaceAll("\\n|\\r", ""); 
    	}
    	
    	return "";
    }
    
    public static String replaceNewlines(String str, String replacement) {
    	// A null replacement removes the line breaks.
    	if (replacement == null) {
    		replacement = "";
    	}
    	
    	// \r\n is tried first, so a CRLF pair becomes one replacement, not two. Null str throws
    	// NullPointerException.
    	return str.replaceAll("\\r\\n|\\n|\\r", replacement);
    }
    
    /**
     * @param name
     * @return trimmed name without leading newlines
     */
    public static String stripLeadingNewlines(String name) {
        // Null name throws NullPointerException.
        String result = name.trim();
        int posStart = 0;
        char[] carray = result.toCharArray();
        for (int i=0; i < carray.length-1; i++) {
            if (carray[i] == '\n') {
                posStart++;
            } else {
                break;
            }
        }
        
        if (posStart > 0) {
            result = result.substring(posStart);        
        }
        
        return result;
    }
    
    /**
     * @param obj
     * @return class name and values of all declared fields of obj
     */
    public static String reflectToString(Object obj) {
        // A null obj gives the text "null" rather than an exception.
        if (obj == null) {
            return "null";
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(obj.getClass().getName());
        sb.append('[');
        
        // Covers the runtime class only, including static and private fields, but not inherited
        // ones.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (int i=0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            Object value;
            try {
                // A failed read records the exception text as the value, so one field does not
                // abort the whole string.
                value = field.get(obj);
            } catch (Throwable e) {
                value = e.toString(); 
            }
            
            sb.append(field.getName());
            sb.append('=');
            sb.append(String.valueOf(value));
            sb.append(", ");
        }
        
        sb.append(']');
        return sb.toString();
    }

    /**
     * @param str
     * @return parsed number, null if str is blank or not a number
     */
    public static Number parseNumber(String str) {
        // Blank input returns null without trying to parse.
        if (!isNotBlank(str)) {
            return null;
        }

        try {
            // NumberFormat.parse reads from the start and may stop before the end, so "12abc"
            // gives 12; the result is a Long or a Double.
            synchronized (numberFormat) {
                return numberFormat.parse(str);
            }
        } catch (ParseException pex) {
            try {
                // Reached only when the locale format finds no number at the start; a
                // NumberFormatException here falls through to null.
                return Double.valueOf(str);
            } catch (NumberFormatException nex) {
            }
        }
        
        return null;
    }
    
    
    /**
     * 
     * @param bytes         Byte-Array
     * @param upperCase     true, for upper case hex string
     * @return              hex representation of bytes
     */
    public static String toHex(byte[] bytes, boolean upperCase) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i < bytes.length; i++) {
            // The mask drops sign extension, so byte -1 becomes 255 and prints "ff" rather than
            // "ffffffff".
            int val = bytes[i] & 0xff;
            // Values below 16 get a leading zero, so byte 10 prints "0a" and each byte always
            // takes two characters.
            if (val < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(val));
        }
        
        String result = sb.toString();
        if (upperCase) {
            result = result.toUpperCase();
        }
        
        return result;
    }
    
    
    /**
     * 
     * @param text
     * @param word
     * @return     true wenn das übergebene Text den übergebene 'word' Ausdruck enthält
     */
    public static boolean containsWord(String text, String word) {
        // Null text or word gives false.
        if ((text == null) || (word == null)) {
            return false;
        }
        
        // \b limits matches to whole words, case-insensitively: "cat" matches in "a Cat." but not
        // in "concat".
        Pattern pattern = Pattern.compile("(?i)\\b" + Pattern.quote(word) + "\\b");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }
    
    /**
     * Beispiel:
     * Eingabe: replaceWord("hellooo  The world", "the world", "Welt")
     * Ausgabe: "hellooo  Welt"
     * 
     * 
     * @param text 
     * @param word
     * @param replaceBy
     * @return
     */
    public static String replaceWord(String text, String word, String replaceBy) {
        // Null text or word returns text unchanged.
        if ((text == null) || (word == null)) {
            return text;
        }
        text = text.replaceAll("(?i)\\b" + Pattern.quote(word) + "\\b", Matcher.quoteReplacement(replaceBy));
        return text;
    }

    
    /**
     * @param inputString   die zu testende Zeichenkette
     * @return              true, wenn inputString einen gültigen Java-Identifikator enthält, sonst false
     */
    public static boolean isValidIdentifier(String inputString) {
        // Unlike isJavaIdentifier, whitespace-only input gets to the character checks and fails
        // there.
        if (inputString == null) {
            return false;
        }
        if (inputString.length() == 0) {
            return false;
        }
        if (!Character.isJavaIdentifierStart(inputString.charAt(0))) {
            return false;
        }
        for (int i = 1; i < inputString.length (); i++) {
            if (!Character.isJavaIdentifierPart(inputString.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * <p>Capitalizes all the whitespace separated words in a String.
     * The first letter of each word is converted to title case,
     * the rest of each word to lowercase.</p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.
     * A <code>null</code> input String returns <code>null</code>.</p>
     *
     * <pre>
     * capitalizeWords(null)  = null
     * capitalizeWords("")    = ""
     * capitalizeWords("i am FINE")  = "I Am Fine"
     * </pre>
     *
     * @param str  the String to capitalize, may be null
     * @return capitalized String, <code>null</code> if null String input
     */
    public static String capitalizeWords(String str) {
        return capitalizeWords(str, null);
    }
    
    /**
     * <p>Capitalizes all the delimiter separated words in a String.
     * The first letter of each word is converted to title case,
     * the rest of each word to lowercase.</p>
     *
     * <p>The delimiters represent a set of characters understood to separate words. 
     * The first string character and the first non-delimiter character after a 
     * delimiter will be capitalized. </p>
     * 
     * <p>A <code>null</code> input String returns <code>null</code>.</p>
     *
     * <pre>
     * capitalizeWords(null, *)            = null
     * capitalizeWords("", *)              = ""
     * capitalizeWords(*, new char[0])     = *
     * capitalizeWords("i am fine", null)  = "I Am Fine"
     * </pre>
     *
     * @param str  the String to capitalize, may be null
     * @param delimiters  set of characters to determine capitalization, null means whitespace
     * @return capitalized String, <code>null</code> if null String input
     */
    public static String capitalizeWords(String str, char[] delimiters) {
        // -1 marks null delimiters, which means whitespace, so only an explicit empty array
        // returns str unchanged.
        int delimLen = (delimiters == null ? -1 : delimiters.length);
        if (str == null || str.length() == 0 || delimLen == 0) {
            return str;
        }
        
        int strLen = str.length();
        StringBuffer buffer = new StringBuffer(strLen);
        // Starts out true, so the first non-delimiter char of the string is title-cased.
        boolean capitalizeNext = true;
        for (int i = 0; i < strLen; i++) {
            char ch = str.charAt(i);

            if (isDelimiter(ch, delimiters)) {
                buffer.append(ch);
                capitalizeNext = true;
            } else if (capitalizeNext) {
                // toTitleCase rather than toUpperCase matters for digraph chars: U+01C6 becomes
                // U+01C5, not U+01C4.
                buffer.append(Character.toTitleCase(ch));
                capitalizeNext = false;
            } else {
                // The rest of each word is lower-cased, so "FINE" becomes "Fine".
                buffer.append(Character.toLowerCase(ch));
            }
        }
        
        return buffer.toString();
    }
    
    /**
     * <p>Converts all the whitespace separated words in a String into capitalized words,
     * that is each word is made up of a titlecase character and then a series of 
     * lowercase characters.  </p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.
     * A <code>null</code> input String returns <code>null</code>.</p>
     *
     * <pre>
     * capitalizeFully(null)        = null
     * capitalizeFully("")          = ""
     * capitalizeFully("i am FINE") = "I Am Fine"
     * </pre>
     * 
     * @param str  the String to capitalize, may be null
     * @return capitalized String, <code>null</code> if null String input
     */
    public static String capitalizeFully(String str) {
        return capitalizeFully(str, null);
    }
    
    /**
     * <p>Converts all the delimiter separated words in a String into capitalized words, 
     * that is each word is made up of a titlecase character and then a series of 
     * lowercase characters. </p>
     *
     * <p>The delimiters represent a set of characters understood to separate words. 
     * The first string character and the first non-delimiter character after a 
     * delimiter will be capitalized. </p>
     *
     * <p>A <code>null</code> input String returns <code>null</code>.</p>
     *
     * <pre>
     * capitalizeFully(null, *)            = null
     * capitalizeFully("", *)              = ""
     * capitalizeFully(*, new char[0])     = *
     * capitalizeFully("i aM.fine", {'.'}) = "I am.Fine"
     * </pre>
     * 
     * @param str  the String to capitalize, may be null
     * @param delimiters  set of characters to determine capitalization, null means whitespace
     * @return capitalized String, <code>null</code> if null String input
     */
    public static String capitalizeFully(String str, char[] delimiters) {
        int delimLen = (delimiters == null ? -1 : delimiters.length);
        if (str == null || str.length() == 0 || delimLen == 0) {
            return str;
        }
        
        // Lower-cases the whole string with the default locale before each word is capitalized.
        str = str.toLowerCase();
        return capitalizeWords(str, delimiters);
    }
    
    /**
     * <p>decapitalizes all the whitespace separated words in a String.
     * Only the first letter of each word is changed. </p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.
     * A <code>null</code> input String returns <code>null</code>.</p>
     *
     * <pre>
     * decapitalize(null)  = null
     * decapitalize("")    = ""
     * decapitalize("i am FINE")  = "i am fINE"
     * </pre>
     *
     * @param str  the String to decapitalize, may be null
     * @return decapitalized String, <code>null</code> if null String input
     */
    public static String decapitalize(String str) {
        return decapitalize(str, null);
    }
    
    /**
     * <p>decapitalizes all the delimiter separated words in a String.
     * Only the first letter of each word is changed.</p>
     *
     * <p>The delimiters represent a set of characters understood to separate words. 
     * The first string character and the first non-delimiter character after a 
     * delimiter will be decapitalized. </p>
     * 
     * <p>A <code>null</code> input String returns <code>null</code>.
     * decapitalization uses lower case.</p>
     *
     * <pre>
     * decapitalize(null, *)             = null
     * decapitalize("", *)               = ""
     * decapitalize(*, new char[0])      = *
     * decapitalize("I Am FINE", null)   = "i am fINE"
     * </pre>
     *
     * @param str  the String to decapitalize, may be null
     * @param delimiters  set of characters to determine decapitalization, null means whitespace
     * @return decapitalized String, <code>null</code> if null String input
     */
    public static String decapitalize(String str, char[] delimiters) {
        int delimLen = (delimiters == null ? -1 : delimiters.length);
        if (str == null || str.length() == 0 || delimLen == 0) {
            return str;
        }
        
        int strLen = str.length();
        StringBuffer buffer = new StringBuffer(strLen);
        // Here the flag means the next word start is lower-cased.
        boolean capitalizeNext = true;
        for (int i = 0; i < strLen; i++) {
            char ch = str.charAt(i);

            if (isDelimiter(ch, delimiters)) {
                buffer.append(ch);
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer.append(Character.toLowerCase(ch));
                capitalizeNext = false;
            } else {
                // Inner characters stay as they are: "I Am FINE" becomes "i am fINE".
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
    private static boolean isDelimiter(char ch, char[] delimiters) {
        // Null delimiters means Character.isWhitespace decides.
        if (delimiters == null) {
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
     * 
     * @param dt
     * @param useOnlyDotSeparators  dd.MM.yyyy, optional
     * @return
     */
    public static String formatDate(Date dt, boolean useOnlyDotSeparators) {
        if (useOnlyDotSeparators) {
            // Always dd.MM.yyyy, whatever the locale.
            synchronized (dateFormat) {
                return dateFormat.format(dt);
            }
        }
        // A new default-locale formatter on each call; the output format follows the JVM locale.
        return DateFormat.getDateInstance().format(dt);
    }
    
    public static Date parseDate(String dateStr, boolean useOnlyDotSeparators) throws ParseException {
        if (useOnlyDotSeparators) {
            synchronized (dateFormat) {
                return dateFormat.parse(dateStr);
            }
        }
        return DateFormat.getDateInstance().parse(dateStr);
    }
    
    /**
     * expands ${USERNAME} to the value of the environment variable
     *  
     * @param str   expression (filename)
     * @return      replaced environment variable
     */
    public static String expandEnvironmentVariables(String str) {
        // Looked up by the upper-cased name only, so ${home} and ${HOME} both read HOME.
        Map<String, String> map = System.getenv();
        // Names may hold only ASCII letters and digits; "${MY_VAR}" is left as it is because '_'
        // is not in the class.
        Pattern p = Pattern.compile("\\$\\{([A-Za-z0-9]+)\\}");
        Matcher m = p.matcher(str);
        // The matcher runs over the original input while str is rewritten, so each placeholder it
        // finds is replaced in the latest str.
        while (m.find()) {
            String orig = m.group(0);
            String var = m.group(1);
            
            String repl = map.get(var.toUpperCase());
            if (repl == null) {
                // Unset variables expand to "", not to the placeholder.
                repl = "";
            } else {
                // Doubles backslashes so replaceAll keeps them literal, e.g. in Windows paths.
                repl = repl.replace("\\", "\\\\");
            }
            // Replaces every occurrence of this placeholder, so later finds of the same one change
            // nothing more.
            str = Pattern.compile(Pattern.quote(orig)).matcher(str).replaceAll(repl);
        }
        return str;
    }

    /**
     * 
     * 
     * @param delimiter delimiter
     * @param vals      String-Werte
     * @return          concatenation of the values connected by 'delimiter' 
     *                  (any null or empty values in 'vals' are skipped)
     */
    public static final String join(String delimiter, String... vals) {
        StringBuffer sbuf = new StringBuffer();
        // A null delimiter joins the values with nothing between them.
        if (delimiter == null) {
            delimiter = "";
        }
        if (vals != null) {
            for (String str : vals) {
                // Only null and "" are skipped; whitespace-only values are kept. The delimiter
                // goes only between kept values: (",", "a", null, "b") gives "a,b".
                if (str != null && str.length() > 0) {
                    if (sbuf.length() > 0) {
                        sbuf.append(delimiter);
                    }
                    sbuf.append(str);
                }
            }
        }
        return sbuf.toString();
    }
    
    
    /**
     * @param str
     * @return only the digits, decimal separators and '-' of str
     */
    public static String extractNumeric(String str) {
    	String result = "";
    	if (isNotBlank(str)) {
    		// The separator comes from the default locale: with ',' "-1.234,5" gives "-1234,5",
    		// and with '.' it gives "-1.2345".
    		char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
    		char[] carray = str.toCharArray();
    		StringBuilder sb = new StringBuilder();
    		for (char ch : carray) {
    			// Every '-' is kept wherever it stands, and isDigit also accepts non-ASCII digits.
    			if (Character.isDigit(ch) || (ch == decimalSeparator) || (ch == '-')) {
    				sb.append(ch);
    			}
    		}
    		result = sb.toString();
    	}
    	
    	return result;
    }
    
    
    public static String nullToEmpty(String str) {
        if (str != null) {
            return str;
        }
        return "";
    }

    /**
     * compare version Strings in the format (at least three) numeric parts separated by one dot (e.g. 11.5.11)
     * 
     * 
     * @param depotVersion  new version
     * @param workVersion   old version to be compared against new version
     * @return  > 0 if new version newer than old version
     *          == 0 if equal (or if a version string is blank or invalid)
     *          < 0 if new version older than old version
     */
    public static int compareVersions(String depotVersion, String workVersion) {
        // Blank input counts as equal rather than throwing.
        if (StringUtil.isBlank(depotVersion) || StringUtil.isBlank(workVersion)) {
            return 0;     
        }
        
        try {
            String[] ha = depotVersion.split("\\.");
            String[] da = workVersion.split("\\.");
            if (ha.length < 3 || da.length < 3) {
                return 0; // sonst: ArrayIndexOutOfBoundsException
            }
            int hmav = Integer.parseInt(ha[0]);
            int dmav = Integer.parseInt(da[0]);
            if (hmav == dmav) {
                int hminv = Integer.parseInt(ha[1]);
                int dminv = Integer.parseInt(da[1]);
                if (hminv == dminv) {
                    int hpl = Integer.parseInt(ha[2]);
                    int dpl = Integer.parseInt(da[2]);
                    return hpl - dpl;
                }
                return hminv - dminv;
            }
            return hmav - dmav;
            
        } catch (NumberFormatException ex) {
            // A non-numeric part, as in "1.2.3-rc", makes the versions compare as equal.
            return 0;
        }
    }
    
    /**
     * for compareTo-statements:
     * first String is "less" than the second if first==null
     * 
     * @param str1
     * @param str2
     * @return
     */
    public static int compareNullSafe(String str1, String str2) {
        // Null sorts before any non-null string, and two nulls are equal.
        if (str1 == null) {
            if (str2 == null) {
                return 0;
            }
            return -1;
        }
        if (str2 == null) {
            return 1;
        }
        
        return str1.compareTo(str2);
    }
    
    /**
     * <p>Gets the leftmost <code>len</code> characters of a String.</p>
     *
     * <p>If <code>len</code> characters are not available, or the
     * String is <code>null</code>, the String will be returned without
     * an exception. An empty String is returned if len is negative.</p>
     *
     * <pre>
     * left(null, *)    = null
     * left(*, -ve)     = ""
     * left("", *)      = ""
     * left("abc", 0)   = ""
     * left("abc", 2)   = "ab"
     * left("abc", 4)   = "abc"
     * </pre>
     *
     * @param str  the String to get the leftmost characters from, may be null
     * @param len  the length of the required String
     * @return the leftmost characters, <code>null</code> if null String input
     */
    public static String left(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len < 0) {
            return "";
        }
        if (str.length() <= len) {
            return str;
        }
        return str.substring(0, len);
    }
    
    /**
     * <p>Gets the rightmost <code>len</code> characters of a String.</p>
     *
     * <p>If <code>len</code> characters are not available, or the String
     * is <code>null</code>, the String will be returned without an 
     * exception. An empty String is returned if len is negative.</p>
     *
     * <pre>
     * right(null, *)    = null
     * right(*, -ve)     = ""
     * right("", *)      = ""
     * right("abc", 0)   = ""
     * right("abc", 2)   = "bc"
     * right("abc", 4)   = "abc"
     * </pre>
     *
     * @param str  the String to get the rightmost characters from, may be null
     * @param len  the length of the required String
     * @return the rightmost characters, <code>null</code> if null String input
     */
    public static String right(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len < 0) {
            return "";
        }
        if (str.length() <= len) {
            return str;
        }
        return str.substring(str.length() - len);
    }
}
