/*
 * Formats one document date into the fixed date and time strings used by the XML batch output. All
 * four strings are computed once in the constructor from DocumentContext.getDate() and are
 * immutable afterwards.
 */
package com.beltavia.jtax.output.xml;

import com.beltavia.jtax.barcode2.DocumentContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DateStamps  {
	
	private final static Logger LOG = LoggerFactory.getLogger(DateStamps.class);
	
	private final String scanDate;
	private final String postInDate;
	private final String scanTime;
	private final String validUntil;
	
	public DateStamps(DocumentContext theApplication) {
	    // The default keeps validUntil seven years after the document date.
	    this(theApplication, 7);
	}
	
	public DateStamps(DocumentContext theApplication, int theYears) {
		Date aDate = theApplication.getDate();
		scanDate = new SimpleDateFormat("yyyyMMdd").format(aDate);
		// postInDate uses the same pattern and date as scanDate, so the two strings are always
		// equal.
		postInDate = new SimpleDateFormat("yyyyMMdd").format(aDate);
		scanTime = new SimpleDateFormat("HHmmss").format(aDate);
		GregorianCalendar aGC = new GregorianCalendar();
		aGC.setTime(aDate);
		// Calendar year arithmetic clamps an invalid day, so 29 February plus 7 years gives 28
		// February; formatting uses the default time zone.
		aGC.add(Calendar.YEAR, theYears);
		validUntil = new SimpleDateFormat("yyyyMMdd").format(aGC.getTime());
	}

    public String getPostInDate() {
        return postInDate;
    }

    public String getScanDate() {
        return scanDate;
    }

    public String getScanTime() {
        return scanTime;
    }

    public String getValidUntil() {
        return validUntil;
    }
	
}
