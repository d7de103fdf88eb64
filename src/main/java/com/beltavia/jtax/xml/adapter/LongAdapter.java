/*
 * Converts between integer text and Long using DatatypeConverter's parseLong and printLong. Null
 * maps to null in both directions. Text that fails to parse is logged and yields null instead of
 * throwing.
 */
package com.beltavia.jtax.xml.adapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LongAdapter extends XmlAdapter<String, Long> {

	private static final Logger log = LoggerFactory.getLogger(LongAdapter.class);

	public Long parse(String v) {

		try {
			return (v == null)
					? null
					: DatatypeConverter.parseLong(v);
		} catch (Exception e) {
			log.warn("failed to unmarshal xml value: '" + v + "'", e);

			return null;
		}
	}

	public String format(Long v) throws Exception {
		return (v == null)
				? null
				: DatatypeConverter.printLong(v);
	}

	@Override
	public String marshal(Long v) throws Exception {
		return format(v);
	}

	@Override
	public Long unmarshal(String v) throws Exception {
		return parse(v);
	}
}
