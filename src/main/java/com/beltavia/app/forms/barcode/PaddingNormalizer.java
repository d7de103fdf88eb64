package com.beltavia.app.forms.barcode;

import com.beltavia.jtax.forms.codes.ScanTaxXmlWriter;
import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaddingNormalizer extends ScanTaxXmlWriter {
	private static final Logger LOGGER = LoggerFactory.getLogger(PaddingNormalizer.class);

	/**
	 * Pads values shorter than three characters with leading zeros.
	 * 
	 * @param value
	 * @return the value with at least three characters
	 */
	@Override
	protected String transformValue(final String value) {
		if (value == null || value.length() < 3) {
			// For example, "7" becomes "007" and "42" becomes "042", while "1234" stays as it is.
			return TextUtils.right("000" + (value == null ? "" : value), 3);
		} else {
			return value;
		}
	}
}
