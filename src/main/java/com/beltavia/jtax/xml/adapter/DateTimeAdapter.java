/*
 * Converts between dateTime text and Date, using DatatypeConverter in both directions. Null maps
 * to null, and a parse exception is logged and yields null.
 */
package com.beltavia.jtax.xml.adapter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeAdapter extends XmlAdapter<String, Date> {

	private static final Logger log = LoggerFactory.getLogger(DateTimeAdapter.class);

	public Date parse(String v) {

		try {
			return (v == null)
					? null
					: DatatypeConverter.parseDateTime(v).getTime();
		} catch (Exception e) {
			log.warn("failed to unmarshal xml value: '" + v + "'", e);

			return null;
		}
	}

	public String format(Date v) throws Exception {

		if (v == null) {
			return null;
		}

		// The calendar uses the default time zone, so the printed value carries that zone's
		// offset, for example +01:00.
		Calendar cal = new GregorianCalendar();

		cal.setTime(v);

		return DatatypeConverter.printDateTime(cal);
	}

	@Override
	public String marshal(Date v) throws Exception {
		return format(v);
	}

	@Override
	public Date unmarshal(String v) throws Exception {
		return parse(v);
	}
}
