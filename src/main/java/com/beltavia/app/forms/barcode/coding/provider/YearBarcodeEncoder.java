/*
 * Builds a barcode from the form's default code, a production digit, the year code, the two-digit
 * sequence and fixed digits.
 */
package com.beltavia.app.forms.barcode.coding.provider;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class YearBarcodeEncoder extends BaseBarcodeEncoder {
	private static final Logger LOGGER = LoggerFactory.getLogger(YearBarcodeEncoder.class.getName());

	public YearBarcodeEncoder(final int year, final boolean production) {
		super(year, production);
	}

	protected String formatTwoDigits(int value) {
		return TextUtils.right("00" + String.valueOf(value), 2);
	}

	@Override
	public String encode(final FormCode code, final int sequence) {
		// For NP_WH in production, with year 2005 and sequence 3, the result is
		// "160"+"1"+"05"+"18"+"03"+"18"+"1" = "1601051803181". Sequence 123 keeps only "23".
		final StringBuffer str = new StringBuffer();
		str.append(code.getDefaultCode());
		str.append((isProduction() ? "1" : "6"));
		str.append(getYearCode());
		str.append("18");
		str.append(formatTwoDigits(sequence));
		str.append("18");
		str.append("1");
		return str.toString();
	}

}
