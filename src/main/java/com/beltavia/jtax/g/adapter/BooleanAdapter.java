/*
 * Converts between text and Boolean, passing null through in both directions; Boolean.valueOf
 * yields true only for "true" in any letter case, and false for anything else.
 */
package com.beltavia.jtax.g.adapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanAdapter {
    private static final Logger logger = LoggerFactory.getLogger(BooleanAdapter.class);

    public static Boolean toBoolean(String v) {
        if (v == null) {
            return null;
        }
        return Boolean.valueOf(v);
    }

    public static String fromBoolean(Boolean v) {
        if (v == null) {
            return null;
        }
        return v.toString();
    }
}
