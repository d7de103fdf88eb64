/*
 * Converts between gMonthDay text such as --12-25 and Date, using the same "--MM-dd" pattern in
 * both directions. Null maps to null. A parse failure is logged without its stack trace and yields
 * null.
 */
package com.beltavia.jtax.xml.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GMonthDayAdapter extends XmlAdapter {

	private static final Logger log = LoggerFactory.getLogger(GMonthDayAdapter.class);

	/**
	 * SimpleDateFormat instances are not thread-safe, so each thread gets its own. Parsed dates
	 * fall in 1970 in the default time zone because the pattern has no year.
	 */
	private static final ThreadLocal<SimpleDateFormat> monthDayFormat =
			ThreadLocal.withInitial(() -> new SimpleDateFormat("--MM-dd"));

	public Date parse(String v) {

		try {
			return (v == null)
					? null
					: monthDayFormat.get().parse(v);
		} catch (Exception e) {
			log.warn("failed to parse gMonthDay: '" + v + "'. " + e);

			return null;
		}
	}

	public String format(Date v) throws Exception {

		if (v == null) {
			return null;
		}

		return monthDayFormat.get().format(v);
	}

	@Override
	public Object marshal(Object v) throws Exception {
		return format(Date.class.cast(v));
	}

	@Override
	public Object unmarshal(Object v) throws Exception {
		return parse(String.class.cast(v));
	}
}
