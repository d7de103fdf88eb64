/*
 * Converts between date text and Date. Parsing uses DatatypeConverter.parseDate, while formatting
 * writes yyyy-MM-dd in the default time zone, which drops the time of day. Null maps to null, and
 * a parse exception is logged and yields null.
 */
package com.beltavia.jtax.xml.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateAdapter extends XmlAdapter<String, Date> {

	private static final Logger log = LoggerFactory.getLogger(DateAdapter.class);

	public Date parse(String v) {

		try {
			return (v == null)
					? null
					: DatatypeConverter.parseDate(v).getTime();
		} catch (Exception e) {
			log.warn("failed to unmarshal xml value: '" + v + "'", e);

			return null;
		}
	}

	public String format(Date v) throws Exception {

		if (v == null) {
			return null;
		}

		// A new format is built on each call, so no instance is shared between threads.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		return df.format(v);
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
