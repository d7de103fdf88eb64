/*
 * An encoder whose year code is always "99", created by the registry's createFixedYearProvider.
 */
package com.beltavia.app.forms.barcode.coding.provider;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Barcode encoder using the constant year 99.
 */
class FixedYearBarcodeEncoder extends YearBarcodeEncoder {
	private static final Logger LOGGER = LoggerFactory.getLogger(FixedYearBarcodeEncoder.class.getName());

	public FixedYearBarcodeEncoder(final boolean production) {
		super(99, production);
	}

	/**
	 * This override skips the base subtraction, which would turn 99 into -1901 and give "01". Here
	 * "0099" keeps "99".
	 */
	@Override
	protected String getYearCode() {
		// getYear() is 99
		return TextUtils.right("00" + getYear(), 2);
	}

}
