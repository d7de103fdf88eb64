/*
 * Implements the two-parameter defaultVal function. It evaluates the first parameter and returns
 * it when it is not null; otherwise it evaluates the second parameter and returns that.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultValueFunction extends BaseFunction {

	private static final Logger LOG = LoggerFactory
			.getLogger(DefaultValueFunction.class);

	public static final String NAME = "defaultVal";

	@Override
	public int getMandatoryParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

	@Override
	protected final Object evalFunction(EvaluationContext context) {
		// If evaluating either parameter throws, the exception is logged and the result is null.
		// When the first parameter throws, the fallback is not evaluated.
		try {
			Object currentValue = getParam(0).eval(context);
			if (currentValue != null)
				return currentValue;
			else
				return getParam(1).eval(context);
		} catch (Exception e) {
			LOG.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "defaultVal(value, default)";
	}
}
