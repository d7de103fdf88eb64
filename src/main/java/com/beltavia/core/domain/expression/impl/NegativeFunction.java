/*
 * Implements negative(value[, treatNullValueAsZero]), which keeps a value only when it is below
 * zero and otherwise yields zero.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NegativeFunction extends BaseFunction {

	private static final Logger log = LoggerFactory.getLogger(NegativeFunction.class);
	public static final String NEGATIVE_NAME = "negative";

	@Override
	protected final Object evalFunction(final EvaluationContext context) {
		try {
			final Object param = getParam(0).eval(context);
			if (param != null) {
				final BigDecimal value = (BigDecimal) param;
				// Example: -5 gives -5, while 3 and 0 both give 0.
				return (value.compareTo(BigDecimal.ZERO) < 0 ? value : BigDecimal.ZERO);
			} else if (getParamCount() > 1) {
				final Boolean treatNullValueAsZero = (Boolean) getParam(1).eval(context);
				if (Boolean.TRUE.equals(treatNullValueAsZero)) {
					return BigDecimal.ZERO;
				}
			}
			return null;
		} catch (final Exception e) {
			log.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NEGATIVE_NAME;
	}

	@Override
	public String usage() {
		return NEGATIVE_NAME + "(value, [treatNullValueAsZero = false])";
	}

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

}
