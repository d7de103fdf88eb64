/*
 * Shared base for code generators, holding the year and the primary and extended flags that
 * subclasses read when they assemble a code.
 */
package com.beltavia.barcode2;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class BarcodeProviderBase implements CodeGenerator {
	private static final Logger LOG = LoggerFactory.
			getLogger(BarcodeProviderBase.class.getName());

	private final int year;
	private final boolean isPrimary;
	private final boolean isExtended;
	
	public BarcodeProviderBase(final int year, 
			final boolean isPrimary, final boolean isExtended) {
		this.year = year;
		this.isPrimary = isPrimary;
		this.isExtended = isExtended;
	}
	
	/**
	 * Two-digit year: 2023 gives "23", then "0023", then "23"; 2005 gives "5", then "005", then
	 * "05".
	 */
	protected String getYearCode() {
		return TextUtils.right("00" + String.valueOf(this.year - 2000), 2);
	}
	
	protected int getYear() {
		return year;
	}
	
	protected boolean isExtended() {
		return isExtended;
	}

	protected boolean isPrimary() {
		return isPrimary;
	}
	
}
