/*
 * Builds a barcode by concatenating, in order: the form's primary code, a flag digit ("6" if
 * extended, else "1"), the two-digit year code, a fixed "07", two sequence digits, a tail ("72" if
 * primary, else "70") and a final "1". FixedSequenceGenerator reuses this layout with its own year
 * code.
 */
package com.beltavia.barcode2;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class StandardCodeGenerator extends BarcodeProviderBase {
	private static final Logger LOG = LoggerFactory.
			getLogger(StandardCodeGenerator.class.getName());
	
	private static final String SINGLE_FLAG = "1"; 
	private static final String DOUBLE_FLAG = "6"; 
	private static final String SHORT_TAIL = "70";
	private static final String LONG_TAIL = "72";
	
	public StandardCodeGenerator(final int year,
			final boolean isPrimary,
			final boolean isExtended) {
		super(year, isPrimary, isExtended);
	}
	

	/**
	 * Keeps only the last two digits: 5 becomes "05", and 123 becomes "23".
	 */
	protected String formatSequence(final int sequence) {
		return TextUtils.right("00" + String.valueOf(sequence),2);
	}
	
	@Override
	public String generate(final FormCode formCode, final int sequence) {
		// Example: NP_WV ("100"), year 2023, not extended, not primary, sequence 5 gives "100" +
		// "1" + "23" + "07" + "05" + "70" + "1" = "1001230705701".
		StringBuffer code = new StringBuffer();
		code.append(formCode.primaryCode());
		code.append(isExtended() ? DOUBLE_FLAG : SINGLE_FLAG);
		code.append(getYearCode());
		code.append("07");
		code.append(formatSequence(sequence));
		code.append(isPrimary() ? LONG_TAIL : SHORT_TAIL);
		code.append("1");
		return code.toString();
	}
}
