/*
 * Holds the year and production flag shared by the encoders, and derives a two-digit year code
 * from the year.
 */
package com.beltavia.app.forms.barcode.coding.provider;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class BaseBarcodeEncoder implements BarcodeEncoder {
	private static final Logger LOGGER = LoggerFactory.getLogger(BaseBarcodeEncoder.class.getName());

	private final int year;
	private final boolean production;

	public BaseBarcodeEncoder(final int year, final boolean production) {
		this.year = year;
		this.production = production;
	}

	/**
	 * Subtracting 2000 and keeping the last two characters turns 2005 into "005" and then "05".
	 */
	protected String getYearCode() {
		// result like 05
		return TextUtils.right("00" + String.valueOf(year - 2000), 2);
	}

	protected int getYear() {
		return year;
	}

	protected boolean isProduction() {
		return production;
	}
}
