/*
 * Implements the one-argument expression function abs. The argument expression is evaluated
 * against the caller's scope, cast to BigDecimal and handed to NumberOps.abs. Any failure along
 * the way is logged and turns into a null result.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

/**
 * abs (x : decimal;) : decimal;<br/>
 * abs(x) returns the absolute value of its input.
 * <p>
 * <pre>{@code
 * Expr:  abs(-7.2)
 * Value:  7.2
 * }</pre>
 *
 */
public class AbsFunction extends BaseFunction {
	private static final Logger log31 = LoggerFactory.getLogger(AbsFunction.class);
	
	public static final String NAME = "abs";
	
	@Override
	protected final Object evalFunction(final EvaluationContext scope) {
		// A non-decimal argument raises ClassCastException on the cast. It is caught below, so the
		// expression yields null instead of failing.
		try {
			BigDecimal val = (BigDecimal) getParam(0).eval(scope);
			return NumberOps.abs(val);
		} catch (Exception e) {
			log31.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "abs(value)";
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
