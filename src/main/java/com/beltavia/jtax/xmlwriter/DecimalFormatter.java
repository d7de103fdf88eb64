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
		// Without nullText, null values print as zero in the same pattern.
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
				// A maxDecimals of zero or less turns clipping off.
				if (maxDecimals > 0) {
					int pointIndex = s.indexOf(".");
					if (pointIndex > maxDecimals) {
						log.warn("Decimal clipped: {} > {}", s, maxDecimals);
						// Only the text before the point is shortened. The fraction after it is
						// kept.
						s = s.substring(0, maxDecimals) + "." + s.substring(pointIndex + 1);
					} else if (pointIndex < 0 && s.length() > maxDecimals) {
						log.warn("Decimal clipped: {} > {}", s, maxDecimals);
						s = s.substring(0, maxDecimals);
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
