/*
 * Reads text as an xsd:date and keeps only its YEAR field; writing prints the Integer as plain
 * decimal text.
 */
package com.beltavia.jtax.g.adapter;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class YearAdapter {
    private static final Logger logger = LoggerFactory.getLogger(YearAdapter.class);

    public static Integer toYear(String p) {
        return DatatypeConverter.parseDate(p).get(Calendar.YEAR);
    }

    public static String fromYear(Integer v) {
        return DatatypeConverter.printInt(v);
    }
}
