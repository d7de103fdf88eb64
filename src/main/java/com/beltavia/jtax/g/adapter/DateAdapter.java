/*
 * Converts between xsd:date text and java.util.Date. Parsing goes through DatatypeConverter, which
 * honours a zone suffix; printing writes yyyy-MM-dd in the JVM's default time zone without a zone
 * suffix.
 */
package com.beltavia.jtax.g.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateAdapter {
    private static final Logger logger = LoggerFactory.getLogger(DateAdapter.class);

    public static Date toDate(String v) {
        return DatatypeConverter.parseDate(v).getTime();
    }

    public static String fromDate(Date v) {
        Calendar cal = new GregorianCalendar();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(v);
        return sd.format(cal.getTime());
    }
}
