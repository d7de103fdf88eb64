/*
 * Renders any value through toString, cutting it to at most maxLength characters, and gives a
 * fixed text for null.
 */
package com.beltavia.jtax.xmlwriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringFormatter implements ValueFormatter {
	private static final Logger log = LoggerFactory.getLogger(StringFormatter.class);

	private final int maxLength;
	private final String nullText;

	public StringFormatter(int maxLength, String nullText) {
		super();
		this.maxLength = maxLength;
		// Without nullText, a null value renders as a hyphen.
		this.nullText = nullText != null ? nullText : "-";
	}
	public StringFormatter(int maxLength) {
		this(maxLength, null);
	}

	@Override
	public String format(Object value) {
		if (value != null) {
			String s = value.toString();
			// Example: with maxLength 3, Zurich becomes Zur and a warning is logged; shorter
			// strings pass through unchanged.
			if (s.length() > maxLength) {
				log.warn("String clipped: {} > {}", s, maxLength);
				s = s.substring(0, maxLength);
			}
			return s;
		} else {
			return nullText;
		}
	}
	
	@Override
	public String toString() {
		return "string[" + maxLength + "]";
	}
}
