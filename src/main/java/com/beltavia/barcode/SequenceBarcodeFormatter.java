/*
 * Builds a barcode from the form code, variant code, two-digit year, agency part, two-digit
 * counter and suffix. It always takes the type's first form code and uses the dependent index as
 * the counter.
 */
package com.beltavia.barcode;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SequenceBarcodeFormatter implements BarcodeFormatter {

	private static final Logger log = LoggerFactory.getLogger( SequenceBarcodeFormatter.class.getName() );

	private final int year;
	private final int maxCounter;
	private final String suffix;

	public SequenceBarcodeFormatter( final int year, final String suffix ) {
		this( year, 0, suffix );
	}

	public SequenceBarcodeFormatter( final int year, final int maxCounter, final String suffix ) {
		this.year = year;
		this.maxCounter = maxCounter;
		this.suffix = suffix;
	}

	/**
	 * A positive maxCounter caps the counter, so with cap 5 an index of 9 becomes "05". The "00"
	 * prefix and the two-character right cut turn 3 into "03" and 123 into "23".
	 */
	private String formatCounter( int counter ) {
		if ( maxCounter > 0 )
			counter = Math.min( counter, maxCounter );
		return TextUtils.right( "00" + counter, 2 );
	}

	private String formatYear() {
		// Years are counted from 2000, so 2015 gives "15" and 2005 gives "05".
		return TextUtils.right( "00" + ( year - 2000 ), 2 );
	}

	@Override
	public String format( final FormType formType, final String agencyCode, final int dependentIdx ) {
		// Example: GH, year 2015, agency "12", index 3 and suffix "711" give
		// "010"+"6"+"15"+"12"+"03"+"711" = "0106151203711".
		final StringBuffer completeCode = new StringBuffer();
		// add form-code
		completeCode.append( formType.getFormCode( 0 ) );

		// add variant-code
		completeCode.append( formType.getVariantCode() );

		// add year
		completeCode.append( formatYear() );

		// add agency-code
		completeCode.append( agencyCode );

		// add counter
		completeCode.append( formatCounter( dependentIdx ) );

		// add suffix
		completeCode.append( suffix );

		return completeCode.toString();
	}

}
