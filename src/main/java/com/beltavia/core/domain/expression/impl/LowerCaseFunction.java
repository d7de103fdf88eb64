/*
 * Implements lowerCase(string), which returns the lower-cased toString() of its one argument, or
 * null for a null argument.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LowerCaseFunction extends BaseFunction {
	private static final Logger log = LoggerFactory.getLogger(LowerCaseFunction.class);
	
	public static final String NAME = "lowerCase";
		
	@Override
	final protected Object evalFunction(EvaluationContext evalCtx) {
		Object value = this.getParam(0).eval(evalCtx);
		// Any non-null value is accepted, not only strings: BigDecimal 1E+3 becomes "1e+3".
		// toLowerCase() uses the default locale. Unlike the other functions here, exceptions are
		// not caught.
		if (value != null) 
			return value.toString().toLowerCase();
		else
			return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return NAME +"(string)";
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
