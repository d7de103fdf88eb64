/*
 * Implements allEmpty over one or more arguments. Each argument is evaluated in order, and the
 * result is FALSE as soon as one is non-null and is not a string that TextUtil.isEmpty accepts;
 * otherwise it is TRUE.
 */
package com.beltavia.core.domain.expression.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.TextUtil;

/**
 * allEmpty(x : Scalar; ...) : Boolean;<br/>
 * allEmpty is true if all values are null or empty strings.
 *
 */
public class AllEmptyFunction extends BaseFunction {
	@SuppressWarnings("unused")
	private static final Logger log35 = LoggerFactory.getLogger(IsEmptyFunction.class.getName());
	
	public static final String NAME = "allEmpty";
	
	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return "allEmpty(scalars...)";
	}
	
	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return Integer.MAX_VALUE;
	}

	@Override
	protected Object evalFunction(EvaluationContext scope) {
		// Evaluation stops at the first non-empty argument, so in allEmpty(null, 5, x) the
		// expression x is never evaluated.
		for (int i=0; i<getParamCount(); i++) {
			Object val = getParam(i).eval(scope);
			if (val != null) {
				if (val instanceof String) {
					if (!TextUtil.isEmpty((String) val)) {
						return Boolean.FALSE;
					}
				} else {
					return Boolean.FALSE;
				}
			}
		}
		
		return Boolean.TRUE;
	}

}
