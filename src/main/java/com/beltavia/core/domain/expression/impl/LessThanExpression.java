/*
 * Evaluates left < right over two Comparable values of the same class, or over two Dates.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LessThanExpression extends BinaryExpression {
	private static final Logger log = LoggerFactory.getLogger(LessThanExpression.class);
	
	public LessThanExpression(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object eval(EvaluationContext evalCtx) {
		Object lf = this.getLeft().eval(evalCtx);
		Object rh = this.getRight().eval(evalCtx);
		
		// A null on either side, or mixed types such as String "a" and BigDecimal 1, makes
		// compareOperands return null. The expression then yields null, not false.
		Integer result = this.compareOperands(lf, rh, true);
		if (result == null)
			return null;
		else
			return result < 0;
	}	
	
	@Override
	protected String getOperatorSymbol() {
		return "<";
	}

}
