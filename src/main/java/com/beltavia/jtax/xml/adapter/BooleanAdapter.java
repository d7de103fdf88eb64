/*
 * Converts between boolean text and Boolean without type parameters. unmarshal casts its argument
 * to String and parses it with DatatypeConverter; marshal casts to Boolean and prints "true" or
 * "false". Null passes through as null. A parse exception is logged and yields null, and a wrong
 * argument type fails the cast.
 */
package com.beltavia.jtax.xml.adapter;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanAdapter extends XmlAdapter {

	private static final Logger log = LoggerFactory.getLogger(BooleanAdapter.class);

	public Boolean parse(String v) {

		try {
			return (v == null)
					? null
					: DatatypeConverter.parseBoolean(v);
		} catch (Exception e) {
			log.warn("failed to unmarshal xml value: '" + v + "'", e);

			return null;
		}
	}

	public String format(Boolean v) throws Exception {
		return (v == null)
				? null
				: v.toString();
	}

	@Override
	public Object marshal(Object v) throws Exception {
		return format(Boolean.class.cast(v));
	}

	@Override
	public Object unmarshal(Object v) throws Exception {
		return parse(String.class.cast(v));
	}
}
