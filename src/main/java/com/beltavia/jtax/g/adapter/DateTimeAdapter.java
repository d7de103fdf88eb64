/*
 * Converts between xsd:dateTime text and java.util.Date; here fromDateTime is the reading
 * direction and toDateTime the writing one.
 */
package com.beltavia.jtax.g.adapter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeAdapter {
    private static final Logger logger = LoggerFactory.getLogger(DateTimeAdapter.class);

    public static Date fromDateTime(String v) {
        return DatatypeConverter.parseDateTime(v).getTime();
    }

    public static String toDateTime(Date v) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(v);
        // The calendar carries the default time zone, so the printed value includes that zone's
        // offset.
        return DatatypeConverter.printDateTime(cal);
    }
}
