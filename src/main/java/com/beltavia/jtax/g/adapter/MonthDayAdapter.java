/*
 * Converts between xsd:gMonthDay text such as "--03-15" and Date. Unparsable text is logged and
 * yields null rather than an exception. Since the pattern has no year, the parsed Date falls in
 * 1970.
 */
package com.beltavia.jtax.g.adapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonthDayAdapter {
    private static final Logger logger = LoggerFactory.getLogger(MonthDayAdapter.class);

    public static Date toDate(String v) {
        Date d;
        SimpleDateFormat s = new SimpleDateFormat("--MM-dd");
        try	{
            d = s.parse(v);
        } catch (ParseException e) {
            logger.warn("Could not parse date", e);
            return null;
        }
        return d;
    }

    public static String fromDate(Date v) {
        SimpleDateFormat s = new SimpleDateFormat("--MM-dd");
        return s.format(v);
    }
}
