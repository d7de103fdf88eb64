/*
 * Simple formatter whose year part is always "99": it passes 99 as the year and formats it without
 * subtracting 2000.
 */
package com.beltavia.barcode;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ZeroYearBarcodeFormatter extends SimpleBarcodeFormatter {

	private static final Logger log = LoggerFactory.getLogger( ZeroYearBarcodeFormatter.class.getName() );

	public ZeroYearBarcodeFormatter( final String suffix ) {
		super( 99, suffix );
	}

	@Override
	protected String formatYear() {
		return TextUtils.right( "00" + getYear(), 2 );
	}

}
