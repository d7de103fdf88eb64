/*
 * Static string helpers for null, empty and blank tests, joining, left padding and character-class
 * checks; each method stands alone apart from join, which filters its values through isBlank, and
 * the logger, which only join uses.
 */
package com.beltavia.core.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StringHelper {

    private final static Logger log = LoggerFactory.getLogger(StringHelper.class);
    
    @Deprecated
    public static boolean isBlank(String str) {
        return (str == null) || (str.trim().length() == 0);
    }
    
    @Deprecated
    public static boolean isEmptyOrNull(String str) {
        return (str == null) || (str.length() == 0);
    }
    
    @Deprecated
    public static String toStringOrNull(Object o) {
        return (o == null) ? null : o.toString();
    }

    
    /**
     * Blank values (null or whitespace-only) are skipped, and the delimiter goes only between kept
     * values, so join(",", "a", " ", "b") gives "a,b"; if nothing is kept the result is null, and
     * a null vals array raises an exception that is logged and also yields null.
     */
    public static final String join(String delimiter, String... vals) {
        try {
            StringBuilder sbuf = new StringBuilder();
            for (String str : vals) {
                if (!isBlank(str)) {
                    if (sbuf.length() != 0) {
                        sbuf.append(delimiter); 
                    }
                    sbuf.append(str);
                }
            }
            return sbuf.length() > 0 ? sbuf.toString() : null;
        } catch (Exception e) {
            log.warn("unexpected", e);
        }
        return null;
    }
    
    /**
     * prepends padChar to s until it has length n; null or empty s is returned unchanged
     */
    @Deprecated
    public static final String padLeft(String s, int n, char padChar) {
        String str = s;
        if (str != null && str.length() > 0) {
            // A target n shorter than str gives a negative count, so no padding is added and str
            // is returned as is; padLeft("7", 3, '0') gives "007".
            int padCount = n - str.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < padCount; i++) {
                sb.append(padChar);
            }
            sb.append(str);
            str = sb.toString();
        }
        return str;
    }
    
    @Deprecated
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        
        // An empty string passes the loop untouched and counts as numeric.
        int n = str.length();
        for (int i = 0; i < n; i++) {
            if (Character.isDigit(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }
    
    @Deprecated
    public static boolean isWhitespaceOnly(String s) {
        // Null and empty input skip the loop, so both count as whitespace-only.
        if ((s != null) && (s.length() != 0)) {
            int n = s.length();
            for (int i = 0; i < n; i++) {
                if (Character.isWhitespace(s.charAt(i)) == false) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * duplicate method
     * 
     * @param str
     * @return
     */
    @Deprecated
    public static boolean isEmptyOrNull2(String str) {
        return ((str == null) || (str.length() == 0));
    }
    
}
