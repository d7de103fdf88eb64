/*
 * Adapts ScanTaxXmlWriter in two ways. Each value gets "000" put in front of it and is passed to
 * TextUtils.right with length 3. The tax type is "URnP" followed directly by the year, and the
 * local flag has no effect.
 */
package com.beltavia.b.h.format;

import com.beltavia.jtax.forms.codes.ScanTaxXmlWriter;
import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReferenceFormatter extends ScanTaxXmlWriter {

	/** Der Logger. */
	private static final Logger LOG = LoggerFactory.getLogger(ReferenceFormatter.class);

	@Override
	protected String transformValue(String value) {
		return TextUtils.right("000" + value, 3);
	}

	@Override
	protected String getTaxType(int year, boolean local) {
		return "URnP" + year;
	}
}
