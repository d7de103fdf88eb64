/*
 * Standard generator with the year fixed at 99 and the extended flag always off; the override
 * gives year code "99" from "0099" instead of subtracting 2000.
 */
package com.beltavia.barcode2;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FixedSequenceGenerator extends StandardCodeGenerator {
	private static final Logger LOG = LoggerFactory.
			getLogger(FixedSequenceGenerator.class.getName());

	public FixedSequenceGenerator(final boolean isPrimary) {
		super(99, isPrimary, false);
	}
	
	@Override
	protected String getYearCode() {
		return TextUtils.right(("00" + getYear()), 2);
	}

}
