/*
 * Maps between "1"/"0" text and Boolean, passing null through both ways; when reading, only "1"
 * gives true, so "0", "true" and "" all become false.
 */
package com.beltavia.jtax.g.adapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanOneZeroAdapter {
    private static final Logger logger = LoggerFactory.getLogger(BooleanOneZeroAdapter.class);

    public static Boolean toBoolean(String v) {
        if (v == null) {
            return null;
        }
        return v.equalsIgnoreCase("1")? true : false;
    }

    public static String fromBoolean(Boolean v) {
        if (v == null) {
            return null;
        }
        return v? "1" : "0";
    }
}
