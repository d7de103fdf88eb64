/*
 * Converts between xsd:int text and Integer through DatatypeConverter, returning null for null
 * input in both directions.
 */
package com.beltavia.jtax.g.adapter;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntegerAdapter {
    private static final Logger logger = LoggerFactory.getLogger(IntegerAdapter.class);

    public static Integer toInteger(String v) {
        if (v != null)
            return DatatypeConverter.parseInt(v);
        else
            return null;
    }

    public static String fromInteger(Integer v) {
        if (v != null)
            return DatatypeConverter.printInt(v);
        else
            return null;
    }
}
