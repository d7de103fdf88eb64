package com.beltavia.tax.calc.tools;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * string helper methods
 */
public class StringToolsCalcLibrary
{
    /**
     * Constructor - this is a static library class
     */
    private StringToolsCalcLibrary() throws InstantiationException
    {
        // Throwing here means even reflective instantiation fails.
        throw new InstantiationException("Attempt to create instance of the static class StringTools");
    }

    /**
     * compares two strings, null is valid and will be before any string
     * @param s1 first string
     * @param s2 second string
     * @return compare result
     */
    public static int compareStrings(final String s1, final String s2)
    {
        int retval = 0;

        // Null sorts before any string, and two nulls compare equal, so the order is total for
        // sorting.
        if (s1 == null)
        {
            if (s2 == null)
            {
                retval = 0;
            }
            else
            {
                retval = -1;
            }
        }
        else if (s2 == null)
        {
            retval = 1;
        }
        else
        {
            // Case-sensitive, unlike contains, startsWith and endsWith.
            retval = s1.compareTo(s2);
        }

        return retval;
    }

    /**
     * Replaces a null string by an empty string
     *
     * @param str
     *            the string to convert
     */
    public static String notNull(final String str)
    {
        return str == null ? "" : str;
    }

    /**
     * checks whether a string is null or has no characters
     * @param str the string to check
     * @return true if null or no characters are in the string
     */
    public static boolean isEmpty(String str)
    {
        // Whitespace-only strings also count as empty.
        return(str == null ? true : str.trim().length() < 1);
    }

    /**
     * Converts a callstack to a string
     *
     * @param throwable the object for which the stack should be converted
     * @return the callstack as string
     */
    public static String convertStackTraceToString(final Throwable throwable)
    {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        // The PrintWriter is closed before reading, which flushes the buffered trace into the
        // StringWriter. A null throwable is not checked here.
        throwable.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * Checks whether the given string contains the pattern
     *
     * @param str the string
     * @param pattern the pattern
     * @return <code>true</code> the string contains the pattern, else <code>false</code>
     */
    public static boolean contains(final String str, final String pattern)
    {
        // A null string or pattern never matches. An empty pattern matches every non-null string.
        if (str == null || pattern == null)
        {
            return false;
        }
        // Both sides are lowercased with the default locale, so matching ignores case.
        return str.toLowerCase().indexOf(pattern.toLowerCase()) != -1;
    }

    /**
     * Checks whether the given string starts with the pattern
     *
     * @param str the string
     * @param pattern the pattern
     * @return <code>true</code> the string starts with the pattern, else <code>false</code>
     */
    public static boolean startsWith(final String str, final String pattern)
    {
        if (str == null || pattern == null)
        {
            return false;
        }
        // Lowercased like contains, so the prefix check ignores case.
        return str.toLowerCase().startsWith(pattern.toLowerCase());
    }
    
    /**
     * Checks whether the given string ends with the pattern
     * @param str the string
     * @param pattern the pattern
     * @return <code>true</code> the string ends with the pattern, else <code>false</code>
     */
    public static boolean endsWith(final String str, final String pattern)
    {
        if (str == null || pattern == null)
        {
            return false;
        }

        // Lowercased like contains, so the suffix check ignores case.
        return str.toLowerCase().endsWith(pattern.toLowerCase());
    }

    /**
     * Checks whether the given string ends with pattern1 or pattern2
     * @param str the  string
     * @param pattern1 the first pattern
     * @param pattern2 the second pattern
     * @return <code>true</code> the string ends with pattern1 or pattern2, <code>false</code> otherwise
     */
    public static boolean endsWith(final String str, final String pattern1, final String pattern2)
    {
        return endsWith(str, pattern1) || endsWith(str, pattern2);
    }

    /**
     * Checks whether the given string ends with pattern1, pattern2 or pattern3
     * @param str the  string
     * @param pattern1 the first pattern
     * @param pattern2 the second pattern
     * @param pattern3 the third pattern
     * @return <code>true</code> the string ends with pattern1, pattern2 or pattern3; <code>false</code> otherwise
     */
    public static boolean endsWith(final String str, final String pattern1, final String pattern2, final String pattern3)
    {
        return endsWith(str, pattern1) || endsWith(str, pattern2) || endsWith(str, pattern3);
    }
    
    
    /**
     * Replaces all line breaks (\r, \n, \r\n) with the given string
     * @param stringWithLineBreaks the input
     * @param replacement the string to replace the break with
     * @return the string with line breaks replaced
     */
    public static String replaceLineBreaks(String stringWithLineBreaks, String replacement)
    {
        if(replacement == null)
        {
            // A null replacement deletes the line breaks.
            replacement = "";
        }
        // "\r\n" is listed first so a Windows break becomes one replacement, not two. As in
        // String.replaceAll, "$" and "\" in the replacement have special meaning. The input must
        // not be null.
        return stringWithLineBreaks.replaceAll("\r\n|\n|\r", replacement);
    }
}
