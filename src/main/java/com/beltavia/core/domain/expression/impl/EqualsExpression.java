/*
 * Tests two sub-expressions for equality with the == symbol and returns a Boolean that is never
 * null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EqualsExpression extends BinaryExpression {
	private static final Logger log = LoggerFactory.getLogger(EqualsExpression.class);
	
	public EqualsExpression(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object eval(EvaluationContext evalCtx) {
		Object lf = this.getLeft().eval(evalCtx);
		Object rh = this.getRight().eval(evalCtx);
		
		// valuesEqual treats two nulls as equal and compares numbers by value. So BigDecimal 1.0
		// equals 1.00, and Integer 2 equals Long 2 through doubleValue.
		return this.valuesEqual(lf, rh);
	}
	
	@Override
	protected String getOperatorSymbol() {
		return "==";
	}

}
