/*
 * Implements num(value), which converts a value to BigDecimal: a BigDecimal passes through
 * unchanged, and anything else is turned into a string and parsed.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumFunction extends BaseFunction {

	private static final Logger log = LoggerFactory.getLogger(NumFunction.class);
	public static final String NUM_NAME = "num";

	@Override
	protected final Object evalFunction(final EvaluationContext context) {
		try {
			final Object value = getParam(0).eval(context);
			if (value instanceof BigDecimal) {
				return value;
			} else {
				final String asString = StringUtils.asString(value);
				// A blank string gives null; "12.50" becomes 12.50, while text such as "abc"
				// throws NumberFormatException, which the catch below turns into null.
				return StringUtils.isBlank(asString) ? null : new BigDecimal(asString);
			}
		} catch (final Exception e) {
			log.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NUM_NAME;
	}

	@Override
	public String usage() {
		return NUM_NAME + "(value)";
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
