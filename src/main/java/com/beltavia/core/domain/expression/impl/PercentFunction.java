/*
 * Implements percent(value, percent): it multiplies the two arguments first and then divides the
 * product by NumberOps.PERCENT_BASE, with all arithmetic done by NumberOps.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PercentFunction extends BaseFunction {

	private static final Logger log = LoggerFactory.getLogger(PercentFunction.class);
	public static final String PERCENT_NAME = "percent";

	@Override
	protected final Object evalFunction(final EvaluationContext context) {
		try {
			return NumberOps.divide(NumberOps.multiply((BigDecimal) getParam(0).eval(context), (BigDecimal) getParam(1).eval(
					context)), NumberOps.PERCENT_BASE);
		} catch (final Exception e) {
			log.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return PERCENT_NAME;
	}

	@Override
	public String usage() {
		return PERCENT_NAME + "(value, percent)";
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
