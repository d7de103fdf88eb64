package com.beltavia.core.util;

import java.math.BigDecimal;

/**
 * String helpers of the domain engine and the modules. Where the older {@link StringUtil} and
 * {@link StringHelper} hold the same helper, it is called from here.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Text of any value: null stays null, a BigDecimal is written without exponent ("1000", not
     * "1E+3"), anything else through toString.
     */
    public static String valueOf(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    /**
     * True for null and for text of whitespace only.
     */
    public static boolean isNullOrWhiteSpace(String str) {
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isBlank(String str) {
        return StringUtil.isBlank(str);
    }

    /**
     * True for null and "" only; whitespace counts as content.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(String str) {
        return isNullOrEmpty(str);
    }

    /**
     * Prepends padChar to s until it has length n; null or empty s is returned unchanged.
     */
    public static String padLeft(String s, int n, char padChar) {
        return StringHelper.padLeft(s, n, padChar);
    }

    /**
     * Joins the parts with glue, skipping null and blank parts; null when no part is left.
     */
    public static String implode(String glue, String... parts) {
        return StringHelper.join(glue, parts);
    }
}
