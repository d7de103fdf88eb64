/*
 * Converts between xsd:long text and Long through DatatypeConverter, returning null for null input
 * in both directions.
 */
package com.beltavia.jtax.g.adapter;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LongAdapter {
    private static final Logger logger = LoggerFactory.getLogger(LongAdapter.class);

    public static Long toLong(String v) {
        if (v != null)
            return DatatypeConverter.parseLong(v);
        else
            return null;
    }

    public static String fromLong(Long v) {
        if (v != null)
            return DatatypeConverter.printLong(v);
        else
            return null;
    }
}
