/*
 * Turns text into dates: a dd.MM.yyyy date, or else a four-character year read as 1 January of
 * that year. Every parsed date goes through normalizeYear, which passes its year to
 * DateParser.expandYear with DateParser.CURRENT_YEAR and sets the result back. Null, empty or
 * unparseable input yields null.
 */
package com.beltavia.jtax.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateParser2 {

    private static final Logger logger = LoggerFactory.getLogger(DateParser2.class.getName());
    private static final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Parse Date from input String. Input format should match dd.MM.yyyy or yyyy (input has to have exactly 4 characters). Z.B.
     * parseDate("29.08.2012") or parseDate("2012")
     */
    public static Date parseDate(String dateStr) {
	Date date = null;
	if (dateStr != null && dateStr.length() > 0) {
	    try {
		// SimpleDateFormat is not thread-safe, hence the lock on the shared format.
		synchronized (format) {
		    date = format.parse(dateStr);
		}
		date = normalizeYear(date);
	    } catch (ParseException e) {
		// E.g. "2012" is retried as "01.01.2012"; if that fails too, the warning below is logged
		// and null is returned.
		if (dateStr.length() == 4) {// year
		    try {
			synchronized (format) {
			    date = format.parse("01.01." + dateStr);
			}
			date = normalizeYear(date);
			return date;
		    } catch (ParseException e1) {
		    }
		}
		logger.warn("Parse date error: " + e);
	    }
	}
	return date;
    }

    public static Date normalizeYear(Date date) {
	// Any failure, such as a null date, is swallowed and the input date is returned unchanged.
	try {
	    GregorianCalendar gc = new GregorianCalendar(TimeZone.getDefault());
	    gc.setTime(date);
	    int year = gc.get(GregorianCalendar.YEAR);
	    year = DateParser.expandYear(year, DateParser.CURRENT_YEAR);
	    gc.set(GregorianCalendar.YEAR, year);
	    date = gc.getTime();
	} catch (Exception e) {
	}
	return date;
    }

}
