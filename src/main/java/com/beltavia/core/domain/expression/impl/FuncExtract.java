/*
 * Takes the first number out of a value's string form and returns it as a BigDecimal; a BigDecimal
 * input is returned unchanged. The span runs from the first digit, or a minus sign directly before
 * a digit, to the last digit in the string. For example, "Total: -12.50 EUR" gives -12.50.
 * Everything inside the span must parse, so "a1b2" yields "1b2", which BigDecimal rejects; the
 * exception is logged and null is returned.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * get the number from a string
 */
public class FuncExtract extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncExtract.class);

	public static final String NAME = "extract";

	@Override
	protected final Object evalImpl(IDataContext context) {
		try {
			Object value = getParam(0).eval(context);
			if (value == null) {
				return null;
			} else if (value instanceof BigDecimal) {
				return value;
			} else {
				String srcString = StringUtils.valueOf(value);
				char ch[] = srcString.toCharArray();
				int startPosition = 0;
				for (int i = 0; i < ch.length; i++) {
					if (Character.isDigit(ch[i]) || ((ch[i] == '-') && (i + 1 < ch.length) && Character.isDigit(ch[i + 1])))
						break;
					++startPosition;
				}
				int endPosition = srcString.length();
				for (int i = srcString.length() - 1; i > startPosition; i--) {
					if (Character.isDigit(ch[i]))
						break;
					--endPosition;
				}
				// A string with no digit, such as "abc", "-" or "", leaves both positions equal at
				// the scan's end and gives null.
				if (startPosition == endPosition) {
					return null;
				}
				return new BigDecimal(ch, startPosition, endPosition - startPosition);
			}
		} catch (Exception e) {
			LOGGER.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return NAME + "(value)";
	}

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}

}
