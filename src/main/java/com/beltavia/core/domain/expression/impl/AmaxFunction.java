/*
 * Implements amax. Both arguments are evaluated as decimals and passed to NumberOps.amax as value
 * and limit. A wrong argument type or any other exception is logged and yields null.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

/**
 * amax (x : decimal; y : decimal) : decimal;<br/>
 * Limits the value x by the limit y.
 *
 */
public class AmaxFunction extends BaseFunction {
	private static final Logger log36 = LoggerFactory.getLogger(AmaxFunction.class);
	
	public static final String NAME = "amax";
	
	@Override
	protected final Object evalFunction(final EvaluationContext scope) {
		try {
			// Both arguments are evaluated before NumberOps is called, even if one is null. How
			// nulls are treated is up to NumberOps.amax.
			BigDecimal val = (BigDecimal) getParam(0).eval(scope);
			BigDecimal limit = (BigDecimal) getParam(1).eval(scope);
			return NumberOps.amax(val, limit);
		} catch (Exception e) {
			log36.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "amax(value, limit)";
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
