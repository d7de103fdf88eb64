/*
 * Builds a hyphen-separated key from a year, a group, a number part and a check digit that each
 * subclass supplies through getCheckDigit. A blank number is written as the fixed "001"; otherwise
 * "000" is put in front of it and the result is passed to TextUtils.right with length 3.
 */
package com.beltavia.b.g.b.ident;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class IdentifierBuilder {

	private static final Logger LOG = LoggerFactory.getLogger(IdentifierBuilder.class);

	public String buildKey(int vorjahr, String gruppe, String nummer) {
		StringBuffer key = new StringBuffer();
		key.append(vorjahr).append("-").append(gruppe).append("-");
		if (TextUtils.isNotBlank(nummer)) {
			key.append(TextUtils.right("000" + nummer, 3));
		} else {
			key.append("001");
		}
		key.append("-").append(getCheckDigit());
		return key.toString();
	}

	protected abstract String getCheckDigit();
}
