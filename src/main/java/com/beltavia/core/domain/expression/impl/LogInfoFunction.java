/*
 * Implements logInfo(expression). It logs its single argument's value at info level along with the
 * evaluation scope and the expression text. It then returns that value unchanged, so it can wrap
 * any sub-expression without changing the result.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogInfoFunction extends BaseFunction {
	private static final Logger log = LoggerFactory.getLogger(LogInfoFunction.class);
	
	public static final String NAME = "logInfo";
		
	@Override
	final protected Object evalFunction(EvaluationContext evalCtx) {
		try {
			Object value = this.getParam(0).eval(evalCtx);
			
			// The source text is preferred. Without it, the argument's unparsed form is logged,
			// and a null context is shown as ??.
			log.info("value: {}, scope: {}, {}", new Object[]{
					value,
					evalCtx != null ? evalCtx.getScope() : "??",
					getSourceText() != null ? getSourceText() : this.unparse()
			});

			return value;
		} catch (Exception ex) {
			log.warn("unexpected", ex);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return NAME +"(expression)";
	}
	
	@Override
	public int getMandatoryParams() {
		return 1;
	}
	
	@Override
	public int getMaxParams() {
		return 1;
	}
	
	@Override
	public String unparse() {
		// When an argument is set, this unparses as the bare argument rather than as a
		// logInfo(...) call.
		if (this.getParam(0) != null)
			return this.getParam(0).unparse();
		else
			return super.unparse();
	}
}
