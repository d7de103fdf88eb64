/*
 * Implements min(value1, value2) over two BigDecimal arguments and leaves the choice between them
 * to NumberOps.min.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinFunction extends BaseFunction {
	private static final Logger log = LoggerFactory.getLogger(MinFunction.class);
	public static final String NAME = "min";
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return NAME +"(value1, value2)";
	}
	
	@Override
	public int getMandatoryParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

	@Override
	final protected Object evalFunction(EvaluationContext evalCtx) {
		try {
			// A non-BigDecimal argument, such as a Boolean, throws ClassCastException here. The
			// catch logs it and returns null, so the exception does not escape evaluation. What a
			// null argument gives is up to NumberOps.min.
			BigDecimal value1 = (BigDecimal) this.getParam(0).eval(evalCtx);
			BigDecimal value2 = (BigDecimal) this.getParam(1).eval(evalCtx);
			
			return NumberOps.min(value1, value2);
		} catch (Exception ex) {
			log.warn("unexpected", ex);
			return null;
		}
	}
	
}
