/*
 * Converts between decimal text and Double without type parameters. unmarshal parses with
 * DatatypeConverter.parseDouble, and marshal formats with a DecimalFormat that uses root-locale
 * symbols. Null maps to null, a parse exception is logged and yields null, and a wrong argument
 * type fails its cast.
 */
package com.beltavia.jtax.xml.adapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoubleAdapter extends XmlAdapter {

	private static final Logger log = LoggerFactory.getLogger(DoubleAdapter.class);

	public Double parse(String v) {

		try {
			return (v == null)
					? null
					: DatatypeConverter.parseDouble(v);
		} catch (Exception e) {
			log.warn("failed to unmarshal xml value: '" + v + "'", e);

			return null;
		}
	}

	public String format(Double v) throws Exception {

		if (v == null) {
			return null;
		}

		// Prints at most 8 fraction digits with no grouping and a '.' decimal separator.
		// For example, 1.0 prints "1" and 1.123456789 prints "1.12345679".
		DecimalFormat df = new DecimalFormat("#0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));

		// The pattern alone allows one fraction digit; this call raises the limit. Rounding
		// follows DecimalFormat's default half-even mode.
		df.setMaximumFractionDigits(8);

		return df.format(v);
	}

	@Override
	public Object marshal(Object v) throws Exception {
		return format(Double.class.cast(v));
	}

	@Override
	public Object unmarshal(Object v) throws Exception {
		return parse(String.class.cast(v));
	}
}
