/*
 * Implements percentOf(valueOf, valueIs): it divides the first argument by the second and scales
 * the quotient by NumberOps.PERCENT_BASE.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PercentOfFunction extends BaseFunction {

	private static final Logger log = LoggerFactory.getLogger(PercentOfFunction.class);
	public static final String PERCENT_OF_NAME = "percentOf";

	@Override
	protected final Object evalFunction(final EvaluationContext context) {
		try {
			// The division runs before the multiplication, so any rounding applied by
			// NumberOps.divide is scaled up with the quotient.
			return NumberOps.multiply(NumberOps.divide((BigDecimal) getParam(0).eval(context), (BigDecimal) getParam(1).eval(
					context)), NumberOps.PERCENT_BASE);
		} catch (final Exception e) {
			// Any exception from the casts or from NumberOps is logged and yields null.
			log.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return PERCENT_OF_NAME;
	}

	@Override
	public String usage() {
		return PERCENT_OF_NAME + "(valueOf, valueIs)";
	}

	@Override
	public int getMandatoryParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

}
