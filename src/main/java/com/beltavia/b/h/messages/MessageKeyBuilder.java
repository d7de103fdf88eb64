package com.beltavia.b.h.messages;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MessageKeyBuilder {

	private static final Logger LOG = LoggerFactory.getLogger(MessageKeyBuilder.class);

	/**
	 * Erzeugt den Schlüssel für Fehleradressierung.
	 * 
	 * @param year2
	 *            Steuerjahr.
	 * @param namespace
	 *            Namespace.
	 * @param fieldCode
	 *            Kennziffer.
	 * @return Ein String mit der Adresse.
	 */
	public String buildKey(int year2, String namespace, String fieldCode) {
		StringBuffer key = new StringBuffer();
		// buildKey(21, "ns", "7") gives "21-ns-007-" followed by getCheckDigit(). Only the number
		// passed as year2 is used, unchanged.
		key.append(year2).append("-").append(namespace).append("-");
		if (TextUtils.isNotBlank(fieldCode)) {
			// Codes longer than three characters keep only their last three, and a blank code
			// becomes "001".
			key.append(TextUtils.right("000" + fieldCode, 3));
		} else {
			key.append("001");
		}
		key.append("-").append(getCheckDigit());
		return key.toString();
	}

	protected abstract String getCheckDigit();
}
