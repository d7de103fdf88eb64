/*
 * Turns a stored value into locale-specific text according to a format string fixed at
 * construction. format splits that string into a type and an optional parenthesised pattern and
 * hands the value to formatNumber or formatDate. The value is set separately through setValue and
 * read on each call, so one instance can format successive values. An unknown type or a null
 * format returns the value unchanged, and a null value always yields an empty string.
 */
package com.beltavia.jtax.xmlwriter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formats a value by a format description.
 * <p>
 * FORMAT:= NUMBER | DATE. Number = 'number' ('(' NUMBER_PATTERN ')')? where NUMBER_PATTERN is
 * 'integer' or a {@link DecimalFormat} pattern. Date = 'date' ('(' DATE_PATTERN ')')? where
 * DATE_PATTERN is 'short', 'medium', 'long' or a {@link SimpleDateFormat} pattern. Other formats
 * leave the value unchanged.
 * 
 *
 */
public class PatternFormatter {
	private static final Logger log = LoggerFactory.getLogger(PatternFormatter.class);

	private static final String NUMBER_KEY = "number";
	private static final String DATE_KEY = "date";
	
	private static final String INTEGER_KEY = "integer";
	private static final String SHORT_KEY = "short";
	private static final String MEDIUM_KEY = "medium";
	private static final String LONG_KEY = "long";
	
	private String format;
	private Object value;

	public PatternFormatter(String format) {
		super();
		this.format = format;
	}
	public String getFormat() {
		return format;
	}
	
	public Object getValue() {
		return value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	public Object format(Locale locale) {
		Object result = getValue();
		if (result != null) {
			if (getFormat() != null) {
				String format = getFormat();
				String type, pattern;
				{
					// Example: number(#,##0.00) has its parenthesis at index 6, giving type number
					// and pattern #,##0.00; the last character is dropped on the assumption that
					// it closes the parenthesis.
					int parStart = format.indexOf("(");
					if (parStart < 0) {
						type = format.trim();
						pattern = null;
					} else {
						type = format.substring(0, parStart).trim();
						pattern = format.substring(parStart + 1, format.length() - 1).trim();
					}
				}
				if (NUMBER_KEY.equals(type)) {
					result = formatNumber(locale, pattern, result);
				} else if (DATE_KEY.equals(type)) {
					result = formatDate(locale, pattern, result);
				} else {
					log.warn("Unknown format: {}", getFormat());
				}
			}
			return result;
		} else {
			return "";
		}
	}
	
	private String formatNumber(Locale locale, String formatString, Object value) {
		try {
			NumberFormat format;
			// No pattern, or the word integer, selects the locale's integer format; anything else
			// is used as a DecimalFormat pattern with the locale's symbols.
			if (formatString == null || INTEGER_KEY.equals(formatString)) {
				format = NumberFormat.getIntegerInstance(locale);
			} else {
				format = new DecimalFormat(formatString, new DecimalFormatSymbols(locale));
			}
			return format.format(value);
		} catch (Throwable t) {
			log.warn("Number format failed: pattern = '" + formatString + "', value = " + value, t);
			return String.valueOf(value);
		}
	}
	
	private String formatDate(Locale locale, String formatString, Object value) {
		try {
			DateFormat format;
			// No pattern defaults to the locale's medium date style; short and long pick those
			// styles, and anything else is a SimpleDateFormat pattern in that locale.
			if (formatString == null || MEDIUM_KEY.equals(formatString)) {
				format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			} else if (SHORT_KEY.equals(formatString)) {
				format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
			} else if (LONG_KEY.equals(formatString)) {
				format = DateFormat.getDateInstance(DateFormat.LONG, locale);
			} else {
				format = new SimpleDateFormat(formatString, locale);
			}
			return format.format(value);
		} catch (Throwable t) {
			// As with numbers, a failure returns String.valueOf of the value so the output still
			// carries something.
			log.warn("Number format failed: pattern = '" + formatString + "', value = " + value, t);
			return String.valueOf(value);
		}
	}
	
}
