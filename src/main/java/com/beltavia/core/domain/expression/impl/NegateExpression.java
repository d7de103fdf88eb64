/*
 * Implements unary minus for BigDecimal values and unparses with the - symbol.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NegateExpression extends UnaryFunction {
	private static final Logger log = LoggerFactory.getLogger(NegateExpression.class);
	
	public NegateExpression(Expression operand) {
		super(operand);
	}

	@Override
	public Object eval(EvaluationContext evalCtx) {
		Object value = this.getOperand().eval(evalCtx);
	
		// Null passes through as null. BigDecimal 2.50 becomes -2.50, with its scale kept by
		// negate(). Any other type, an Integer included, logs a warning and yields null.
		if (value == null)
			return null;
		if (value instanceof BigDecimal) 
			return ((BigDecimal) value).negate(); 
		
		log.warn("unexpected", new Exception("Can't negate value of type "+ value.getClass().getName()));
		return null;
	}
	
	@Override
	protected String getSymbol() {
		return "-";
	}

}
