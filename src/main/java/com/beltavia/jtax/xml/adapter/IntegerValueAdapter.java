/*
 * Converts between integer text and Integer with DatatypeConverter's parseInt and printInt, like
 * IntegerAdapter but with String and Integer generic signatures instead of casts. Null maps to
 * null, and a parse exception is logged and yields null.
 */
package com.beltavia.jtax.xml.adapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntegerValueAdapter extends XmlAdapter<String, Integer> {

	private static final Logger log = LoggerFactory.getLogger(IntegerValueAdapter.class);

	public Integer parse(String v) {

		try {
			return (v == null)
					? null
					: DatatypeConverter.parseInt(v);
		} catch (Exception e) {
			log.warn("failed to unmarshal xml value: '" + v + "'", e);

			return null;
		}
	}

	public String format(Integer v) throws Exception {

		if (v == null) {
			return null;
		}

		return DatatypeConverter.printInt(v);
	}

	@Override
	public String marshal(Integer v) throws Exception {
		return format(v);
	}

	@Override
	public Integer unmarshal(String v) throws Exception {
		return parse(v);
	}
}
