/*
 * Reads xsd:date text through DatatypeConverter and writes a Date with the static pattern,
 * building a new SimpleDateFormat on each call; the output carries no zone.
 */
package com.beltavia.jtax.g.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleDateAdapter {
    private static final Logger logger = LoggerFactory.getLogger(SimpleDateAdapter.class);
    private static String pattern="yyyy-MM-dd";

    public static Date toDate(String v) {
        return DatatypeConverter.parseDate(v).getTime();
    }

    public static String fromDate(Date v) {
        SimpleDateFormat y = new SimpleDateFormat(pattern);
        return y.format(v);
    }
}
