/*
 * Builds a barcode in the same layout as the sequence formatter, but with a fixed counter "01".
 * Here the dependent index only picks the form code.
 */
package com.beltavia.barcode;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SimpleBarcodeFormatter implements BarcodeFormatter {

	private static final Logger log = LoggerFactory.getLogger( SimpleBarcodeFormatter.class.getName() );

	private final int year;
	private final String suffix;

	public SimpleBarcodeFormatter( final int year, final String suffix ) {
		this.year = year;
		this.suffix = suffix;
	}

	/**
	 * ZeroYearBarcodeFormatter overrides this method and reads the raw year through getYear.
	 */
	protected String formatYear() {
		return TextUtils.right( "00" + ( year - 2000 ), 2 );
	}

	protected int getYear() {
		return year;
	}

	@Override
	public String format( final FormType formType, final String agencyCode, final int dependentIdx ) {
		// Dependent index 1 selects the first form code and 2 the second. Index 0, or any index
		// past the end, falls back to the last code, so BA gives "105..." for 1 and "107..." for 2
		// or 0.
		final StringBuffer completeCode = new StringBuffer();
		// add form-code
		completeCode.append( formType.getFormCode( dependentIdx - 1 ) );

		// add variant-code
		completeCode.append( formType.getVariantCode() );

		// add year
		completeCode.append( formatYear() );

		// add agency-code
		completeCode.append( agencyCode );

		// add fixed counter
		completeCode.append( "01" );

		// add suffix
		completeCode.append( suffix );

		return completeCode.toString();
	}

}
