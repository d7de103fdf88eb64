/*
 * Base for rounding functions with an optional multiplier. It evaluates the value and, if given,
 * the multiplier, and takes the multiplier's absolute value. Both are passed with the subclass's
 * RoundingMode to NumberOps.round. A null value gives null, and exceptions are logged and give
 * null.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

/**
 * roundX(value; multiplier)<br/>
 * Base for rounding functions; the subclass supplies the rounding mode,
 * the optional second parameter the multiplier.
 */
abstract class RoundFunction2 extends BaseFunction {
	private static final Logger log2 = LoggerFactory.getLogger(RoundFunction2.class);

	public RoundFunction2() {
	}

	@Override
	protected final Object evalFunction(final EvaluationContext scope) {
		try {
			BigDecimal val = (BigDecimal) getParam(0).eval(scope);
			
			BigDecimal mult = null;
			// With one argument, mult stays null and is passed to NumberOps.round as is. With two,
			// a multiplier of -0.05 is used as 0.05.
			if (getParamCount() > 1) {
				mult = (BigDecimal) getParam(1).eval(scope);
				mult = mult.abs();
			}

			// The value is checked only after the multiplier has been evaluated, so both arguments
			// are evaluated even when the result is null.
			if (val == null) {
				return null;
			}

			return NumberOps.round(
					val,
					getRoundingMode(),
					mult);
			
		} catch (Exception e) {
			log2.warn("unexpected", e);
			return null;
		}
	}
	
	protected abstract RoundingMode getRoundingMode();
	
	@Override
	public String usage() {
		return getFunctionName() + "(value, [multiplier = 0])";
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
