/*
 * Static helpers that each delegate to StringUtil, giving the blank, non-blank, case-insensitive
 * equality and prefix checks one name in this package.
 */
package com.beltavia.core.util;

/**
 * Null-safe checks on strings as the modules' processors and functions use them.
 */
public final class StringTools {

    /**
     * Private, so this holder of static methods is never instantiated.
     */
    private StringTools() {
    }

    /**
     * True for null and for text of blanks only.
     */
    public static boolean isStringEmpty(String str) {
        return StringUtil.isBlank(str);
    }

    public static boolean hasValue(String str) {
        return StringUtil.isNotBlank(str);
    }

    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    public static boolean equalsIgnoreCase(String str1, String str2) {
        return StringUtil.equalsIgnoreCaseNullSafe(str1, str2);
    }

    /**
     * The leftmost len characters; null stays null.
     */
    public static String left(String str, int len) {
        return StringUtil.left(str, len);
    }
}
