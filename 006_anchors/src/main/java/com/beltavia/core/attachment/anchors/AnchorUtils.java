/*
 * Builds and splits anchor strings of the form anchor#suffix, treating null or whitespace-only
 * text as absent.
 */
package com.beltavia.core.attachment.anchors;

public class AnchorUtils {

    public static char SEPARATOR = '#';

    public static String join(String anchor, String suffix) {
        // A blank suffix leaves the anchor unchanged: join("a", " ") gives "a", join("a", "b")
        // gives "a#b".
        if (isNotBlank(suffix))
            return anchor + SEPARATOR + suffix;
        else
            return anchor;
    }

    public static String stripSuffix(String anchor) {
        if (isNotBlank(anchor)) {
            // Cuts at the first separator, so "a#b#c" becomes "a".
            int i = anchor.indexOf(SEPARATOR);
            if (i != -1)
                return anchor.substring(0, i);
        }
        return anchor;
    }

    public String getAnchorSuffix(String anchor) {
        if (isNotBlank(anchor)) {
            int i = anchor.indexOf(SEPARATOR);
            // The result keeps the separator: "a#b" gives "#b".
            if (i != -1)
                return anchor.substring(i);
        }
        return "";
    }

    static boolean isBlank(String sz) {
        return sz == null || sz.trim().length() == 0;
    }

    static boolean isNotBlank(String sz) {
        return sz != null && sz.trim().length() > 0;

    }
}
