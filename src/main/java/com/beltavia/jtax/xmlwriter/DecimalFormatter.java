/*
 * Formats numbers with a DecimalFormat pattern, optionally clipping the fraction to maxDecimals
 * digits, and returns a fixed text for null or unformattable values.
 */
package com.beltavia.jtax.xmlwriter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecimalFormatter implements ValueFormatter {
	private static final Logger log = LoggerFactory.getLogger(DecimalFormatter.class);

	private final int maxDecimals;
	private final String pattern;
	private final DecimalFormat formatter;
	private final String nullText;

	public DecimalFormatter(int maxDecimals, String pattern, String nullText) {
		super();
		this.maxDecimals = maxDecimals;
		this.pattern = pattern;
		formatter = new DecimalFormat(this.pattern);
		// Without nullText, null values render as the pattern's own rendering of zero.
		this.nullText = nullText != null ? nullText : formatter.format(BigDecimal.ZERO);
	}
	public DecimalFormatter(int maxDecimals, String pattern) {
		this(maxDecimals, pattern, null);
	}
	public DecimalFormatter(String pattern) {
		this(0, pattern, null);
	}

	@Override
	public String format(Object value) {
		if (value != null) {
			try {
				String s = formatter.format(value);
				// A maxDecimals of zero or less disables clipping.
				if (maxDecimals > 0) {
					int pointIndex = s.indexOf(".");
					// Example: if 3.456 formats as 3.46 and maxDecimals is 1, the point is at
					// index 1 and 4 - 1 - 1 = 2 digits exceed 1, so the text is cut to 3.4 without
					// rounding.
					if (pointIndex >= 0 && s.length() - pointIndex - 1 > maxDecimals) {
						log.warn("Decimal clipped: {} > {}", s, maxDecimals);
						// Only the fraction after the point is shortened. The integer part is
						// kept.
						s = s.substring(0, pointIndex + 1 + maxDecimals);
					}
				}
				return s;
			} catch (Throwable t) {
				log.warn("Unexpected", t);
				// Continue
			}
		}
		return nullText;
	}
	
	@Override
	public String toString() {
		return "decimal[" + maxDecimals + ", " + pattern + "]";
	}
}
