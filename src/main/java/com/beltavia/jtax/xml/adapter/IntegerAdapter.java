/*
 * Converts between integer text and Integer without type parameters, using DatatypeConverter's
 * parseInt and printInt. Null maps to null, and text that fails to parse is logged and yields
 * null. Calling marshal or unmarshal with the wrong argument type fails its cast.
 */
package com.beltavia.jtax.xml.adapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntegerAdapter extends XmlAdapter {

	private static final Logger log = LoggerFactory.getLogger(IntegerAdapter.class);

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
		return (v == null)
				? null
				: DatatypeConverter.printInt(v);
	}

	@Override
	public Object marshal(Object v) throws Exception {
		return format(Integer.class.cast(v));
	}

	@Override
	public Object unmarshal(Object v) throws Exception {
		return parse(String.class.cast(v));
	}
}
