package com.beltavia.jtax.forms.builder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common string manipulation methods.
 */
public class StringUtils {

    private static final Logger log = LoggerFactory.getLogger(StringUtils.class);

    /**
     * "\r\n" is tried before "\n" and "\r", so a CRLF pair counts as one line break, not two.
     */
    public static final String NEWLINE_REGEX = "\r\n|\n|\r";
    public static final String LOWERCASE_LETTERS = "abcdefghijklmnopqrstuvwxyz";
    public static final String UPPERCASE_LETTERS = LOWERCASE_LETTERS.toUpperCase();
    public static final String DIGITS = "0123456789";


    /**
     * Test a string for blankness.
     * 
     * <pre>
     * <b>isBlank</b> (null)    => true
     * <b>isBlank</b> ("")      => true
     * <b>isBlank</b> (" ")     => true
     * <b>isBlank</b> ("a")     => false
     * </pre>
     *
     * @param s the string to test.
     * @return if the String is null or blank.
     */
    public static boolean isBlank(String s) {
        // String.trim removes only characters up to U+0020, so a string made of non-breaking
        // spaces is not blank.
        return (s == null || s.trim().length() == 0);
    }


    /**
     * Test a string for non-blankness.
     *
     * <pre>
     * <b>isNotBlank</b> (null) => false
     * <b>isNotBlank</b> ("")   => false
     * <b>isNotBlank</b> (" ")  => false
     * <b>isNotBlank</b> ("a")  => true
     * </pre>
     *
     * @param s the string to test.
     * @return if the String is not null and not blank.
     */
    public static boolean isNotBlank(String s) {
        return (!isBlank(s));
    }


    /**
     * Tests for the char value to be an ASCII digit, like {@link Character#isDigit(char)}, but only for '0' to '9'.
     *
     * @param ch Character to check.
     * @return If the Char is a digit.
     */
    public static boolean isDigit(char ch) {
        return (ch >= '0' && ch <= '9');
    }



    /**
     * Tests if this string starts with param. Null capable version to use instead of {@link String#startsWith(String)}.
     *
     * @param source Null is ok.
     * @param match
     * @return True if String begins with param, False if its source is null or does not starts with param.
     */
    public static boolean startsWith(String source, String match) {
        return source != null && source.startsWith(match);
    }


    /**
     * Replaces all occurences of "\r\n", "\n" and "\r" by param replacement.
     *
     * @param source Source string.
     * @param replacement Replacements string.
     * @return The String with replaced newlines.
     */
    public static String replaceNewlines(String source, String replacement) {

        // Whitespace-only input, such as a lone "\n", also returns "" rather than the replacement.
        if (isBlank(source)) {
            return "";
        }

        if (replacement == null) {
            replacement = "";
        }

        return source.replaceAll(NEWLINE_REGEX, replacement);
    }


    /**
     * Replaces all newlines with a &lt;br/&gt; element.
     *
     * @param source The String.
     * @return The String with new lines replace with &lt;br/&gt;.
     */
    public static String newlinesToBr(String source) {
        return replaceNewlines(source, "<br/>");
    }


    /**
     * Removes all types of whitespaces using RegEx.
     *
     * @param source
     */
    public static String removeWhitespace(String source) {
        // Without flags, \s matches only ASCII whitespace.
        return source.replaceAll("\\s", "");
    }


    /**
     * Replace placeholder like <code>${systemName}</code> with param replacement.
     *
     * @param source
     * @param placename
     * @param replacement
     * @return
     */
    public static String replacePlaceholder(String source, String placename, String replacement) {

        final StringBuffer buff = new StringBuffer(source);

        replacePlaceholderInBuffer(buff, placename, replacement);

        return buff.toString();
    }


    public static void replacePlaceholderInBuffer(StringBuffer buff, String placeholderName, String replacement) {

        // \Q...\E makes the placeholder name literal, and quoteReplacement does the same for $ and
        // \ in the replacement. So ("Hi ${a.b}", "a.b", "$1") gives "Hi $1".
        final String regex = "\\$\\{\\Q" + placeholderName + "\\E\\}";
        final String replacementString = Matcher.quoteReplacement(replacement);
        // The matcher reads buff while it runs, so the result is built in a separate buffer and
        // copied back. The caller's buffer is changed in place.
        final StringBuffer tempBuffer = new StringBuffer(buff.length());
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(buff);

        while (matcher.find()) {
            matcher.appendReplacement(tempBuffer, replacementString);
        }

        matcher.appendTail(tempBuffer);

        buff.replace(0, buff.length(), tempBuffer.toString());

    }


    /**
     * Creates a rule-based Collator so that space is handled.
     * @return 
     */
    public static Collator createCollator() {
        RuleBasedCollator enUSCollator = (RuleBasedCollator) Collator.getInstance(
                new Locale("en", "US"));
        String oldRules = enUSCollator.getRules(); // basic ordering for Latin-1
        RuleBasedCollator SpaceFirstCollator = null;
        try {
            // Inserts space directly before '_' in the en_US rules, so space sorts ahead of
            // underscore. If the rules hold no "<'_'", they pass through unchanged.
            SpaceFirstCollator = new RuleBasedCollator(oldRules.replaceAll("<'_'", "<\' '<'_'"));
        }
        catch (ParseException pe) { // shouldn't happen
            throw new RuntimeException(pe);
        }
        // PRIMARY strength ignores case and accent differences, so "a" and "A" compare equal.
        SpaceFirstCollator.setStrength(Collator.PRIMARY);
        return SpaceFirstCollator;
    }



    public static String padRight(CharSequence originalString, int targetLength, char padChar, boolean throwOnLongString) {
        return pad(originalString, targetLength, padChar, throwOnLongString, false);
    }

    public static String padLeft(CharSequence originalString, int targetLength, char padChar, boolean throwOnLongString) {
        return pad(originalString, targetLength, padChar, throwOnLongString, true);
    }

    private static String pad(final CharSequence originalString, final int targetLength, final char padChar, final boolean throwOnLongString, boolean left) {

        // A longer input is never cut: it either throws or comes back as is. padLeft("42", 5, '0',
        // false) gives "00042".
        if (originalString.length() > targetLength) {
            if (throwOnLongString) {
                throw new IllegalArgumentException("originalString.length() > targetLength");
            }
            else {
                return originalString.toString();
            }
        }

        char[] fillPadding = new char[targetLength - originalString.length()];

        Arrays.fill(fillPadding, padChar);

        StringBuffer buffer = new StringBuffer(originalString.length() + fillPadding.length);

        if (left) {
            buffer.append(fillPadding);
            buffer.append(originalString);
        }
        else {
            buffer.append(originalString);
            buffer.append(fillPadding);
        }

        return buffer.toString();
    }


    /**
     * Same as toString() but with reflected field content.
     *
     * @param o The object to stringify.
     * @return The object string.
     */
    public static String reflectToString(Object o) {

        if (o == null) {
            return "null";
        }

        StringBuffer buff = new StringBuffer();

        Class<?> clazz = o.getClass();

        buff.append(clazz.getName());
        buff.append('[');

        // Only fields declared by the runtime class itself are listed, not inherited ones. The
        // result looks like "p.Point[x=1, y=null]".
        Field[] field = clazz.getDeclaredFields();

        Field.setAccessible(field, true);

        int n = 0;

        for (int i = 0; i < field.length; i++) {

            if (Modifier.isStatic(field[i].getModifiers())) {
                continue;
            }

            // n counts instance fields only, so skipped static fields never cause a leading ", ".
            if (++n > 1) {
                buff.append(", ");
            }

            buff.append(field[i].getName());
            buff.append('=');

            try {
                buff.append(String.valueOf(field[i].get(o)));
            }
            catch (Exception e) {
                // A field whose value cannot be read shows as "?" instead of failing the whole
                // call.
                buff.append("?");
            }
        }

        buff.append("]");

        return buff.toString();
    }


    /**
     * Gets a stackstrace as a string and replace newlines with a CRLF (\r\n).
     *
     * @param t Throwable to get stacktrace-string from.
     * @return The stacktrace-string.
     */
    public static String stackTraceToString(Throwable t) {

        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);

        t.printStackTrace(pw);

        // required to empty writer into sw
        pw.close();

        // The line separator written by printStackTrace is platform-specific, so it is normalized
        // to "\r\n" on every platform.
        return StringUtils.replaceNewlines(sw.toString(), "\r\n");
    }


    /**
     * Join strings together with separator, trimming the parts and ignoring nulls and blank parts
     * 
     * @param separator
     * @param parts
     * @return string number 0 or longer.
     */
    public static String join(String separator, String... parts) {
        // A null or empty array throws, but all-blank parts yield "". join(", ", " a ", null, "",
        // "b") gives "a, b".
        if (parts == null || parts.length == 0) {
            throw new IllegalArgumentException("parts is null or empty");
        }

        StringBuffer buffer = new StringBuffer();

        for (String part : parts) {
            if (part != null) {
                String trimmedPart = part.trim();
                if (trimmedPart.length() > 0) {
                    if (buffer.length() > 0) {
                        buffer.append(separator);
                    }
                    buffer.append(trimmedPart);
                }
            }
        }

        return buffer.toString();
    }


    /**
     * Equality check of two strings with trim and lowercase
     * @param first
     * @param second
     * @return 
     */
    public static boolean equalsIgnoreCase(String first, String second) {
        // Two nulls are equal here. Both sides are lowercased with the default locale, then
        // trimmed.
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return first.toLowerCase().trim().equals(second.toLowerCase().trim());
    }


    /**
     * Get last line of string
     * @param s
     * @return last line or null if empty
     */
    public static String lastLine(final String s) {
        // Empty input returns null, and a trailing line break adds no empty line: "a\nb\n" gives
        // "b". A null s throws NullPointerException.
        try (BufferedReader bufferedReader = new BufferedReader(new StringReader(s))) {

            String lastLine = null;

            String line = bufferedReader.readLine();
            while (line != null) {
                lastLine = line;
                line = bufferedReader.readLine();
            }
            return lastLine;
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    public static String capitalize(String text) {
        if (isBlank(text)) {
            return text;
        }
        else {
            // Only the first UTF-16 char is upper-cased. Blank or null text is returned unchanged.
            String first = text.substring(0, 1);
            return first.toUpperCase() + text.substring(1);
        }
    }


    public static String truncate(int maxLength, String text) {
        return truncateWithEllipsis(maxLength, false, text);
    }


    public static String truncateWithEllipsis(int maxLength, boolean addEllipsis, String text) {
        if (isBlank(text)) {
            return "";
        }
        else {
            // The ellipsis is appended after cutting, so the result can be maxLength + 1 chars
            // long. A negative maxLength throws StringIndexOutOfBoundsException for any non-blank
            // text.
            if (text.length() > maxLength) {
                text = text.substring(0, maxLength);
                if (addEllipsis) {
                    text += '\u2026'; // unicode ellipsis: ...
                }
            }
            return text;
        }
    }


    public static String lineAt(String text, int i) {
        String[] lines = splitLines(text);
        // i must be non-negative. An index past the last line gives "".
        if (i >= lines.length) {
            return "";
        }
        else {
            return lines[i];
        }
    }


    public static String[] splitLines(String text) {
        if (text == null) {
            return new String[0];
        }
        else {
            // Limit -1 keeps trailing empty lines: "a\n" gives ["a", ""], and "" gives [""].
            return text.split("\r\n|\n|\r", -1);
        }
    }


    public static String insertBreaks(int length, String text) {
        if (text == null || text.length() <= length) {
            return text;
        }

        String result = "";
        int i = 0;
        // The strict < means no break follows the last full chunk. insertBreaks(3, "abcdef") gives
        // "abc<br/>def", and "abcdefg" gives "abc<br/>def<br/>g".
        while (i + length < text.length()) {
            result += text.substring(i, i + length) + "<br/>";
            i += length;
        }
        result += text.substring(i);

        return result;
    }


    public static String link(String s) {
        return buildLink(s, s, false);
    }


    public static String telLink(String s) {
        return telLinkWithText(s, s);
    }


    public static String buildLink(String link, String text, boolean addHttpForLinks) {
        if (isBlank(link)) {
            return text;
        }
        else {
            if (addHttpForLinks && !link.startsWith("http")) {
                link = "http://" + link;
            }
            return "<a href=\"" + link + "\">" + text + "</a>";
        }
    }


    public static String linkWithScheme(String link, boolean addHttpForLinks) {
        return buildLink(link, link, addHttpForLinks);
    }


    public static String linkWithText(String link, String text) {
        return buildLink(link, text, false);
    }


    public static String telLinkWithText(String link, String text) {
        if (isBlank(link)) {
            return text;
        }
        else {
            // Whitespace is removed from the href only, and text is shown as given. So "+41 44 1"
            // links to "tel:+41441".
            link = removeWhitespace(link);
            return "<a href=\"tel:" + link + "\">" + text + "</a>";
        }
    }


    public static String bold(String text) {
        return "<span style='font-weight: bold;'>" + text + "</span>";
    }


    public static String[] splitByDot(String s) {
        // split drops trailing empty parts: "a.b." gives ["a", "b"].
        return s.split("\\.");
    }


    public static String escapeHtml(String s) {
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Every '&' is escaped, including one that already starts an entity, so "&amp;"
            // becomes "&amp;amp;".
            if (c == '&') {
                result += "&amp;";
            }
            else if (c == '<') {
                result += "&lt;";
            }
            else if (c == '>') {
                result += "&gt;";
            }
            else if (c == '"') {
                result += "&quot;";
            }
            else if (c == '\'') {
                result += "&#x27;";
            }
            else if (c == '/') {
                result += "&#x2F;";
            }
            else {
                result += c;
            }
        }

        return result;
    }


    /**
     * Strips HTML tags, keeps only textual content.
     *
     * @param source the HTML text
     * @return the textual content, or empty string if source is blank
     */
    public static String stripTags(String source) {

        if (StringUtils.isBlank(source)) {
            return "";
        }

        StringBuffer buff = new StringBuffer(source.length());

        boolean insideTag = false;

        for (char c : source.toCharArray()) {

            // A '<' with no later '>' drops all remaining text, so "1 < 2" gives "1 ". A '>'
            // outside a tag is kept.
            if (insideTag) {

                if (c == '>') {
                    insideTag = false;
                }
            }
            else if (c == '<') {
                insideTag = true;
            }
            else {
                buff.append(c);
            }
        }

        return buff.toString();
    }


    public static String defaultIfBlank(String s, String defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        else {
            return s;
        }
    }
    
    
    public static String wrapPre(String text) {
        return "<pre>" + text + "</pre>";
    }


}
