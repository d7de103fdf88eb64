/*
 * Implements logical NOT for Boolean values and unparses with the ! symbol.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.util.BooleanOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotExpression extends UnaryFunction {
	private static final Logger log = LoggerFactory.getLogger(NotExpression.class);
	
	public NotExpression(Expression operand) {
		super(operand);
	}

	@Override
	public Object eval(EvaluationContext evalCtx) {
		Object value = this.getOperand().eval(evalCtx);
	
		// Null passes through as null, and only a Boolean is inverted, through BooleanOps.not. A
		// String such as "true" is not parsed: it logs a warning and yields null.
		if (value == null)
			return null;
		if (value instanceof Boolean) 
			return BooleanOps.not((Boolean) value); 
		
		log.warn("unexpected", new Exception("Can't negate value of type "+ value.getClass().getName()));
		return null;
	}
	
	@Override
	protected String getSymbol() {
		return "!";
	}

}
