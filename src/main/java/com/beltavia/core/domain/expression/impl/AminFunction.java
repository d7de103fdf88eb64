/*
 * Implements amin. Both arguments are evaluated as decimals and passed to NumberOps.amin as value
 * and limit. A wrong argument type or any other exception is logged and yields null.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

/**
 * amin (x : decimal; y : decimal) : decimal;<br/>
 * Applies the minimum limit y to the value x.
 *
 */
public class AminFunction extends BaseFunction {
	private static final Logger log37 = LoggerFactory.getLogger(AminFunction.class);
	
	public static final String NAME = "amin";
	
	@Override
	protected final Object evalFunction(final EvaluationContext scope) {
		try {
			// Both arguments are evaluated before NumberOps is called, even if one is null. How
			// nulls are treated is up to NumberOps.amin.
			BigDecimal val = (BigDecimal) getParam(0).eval(scope);
			BigDecimal limit = (BigDecimal) getParam(1).eval(scope);
			return NumberOps.amin(val, limit);
			
		} catch (Exception e) {
			log37.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "amin(value, limit)";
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
