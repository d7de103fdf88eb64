/*
 * Evaluates left >= right and returns a Boolean, or null when the two operands cannot be ordered.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GreaterOrEqualExpression extends BinaryExpression {
	private static final Logger log = LoggerFactory.getLogger(GreaterOrEqualExpression.class);
	
	public GreaterOrEqualExpression(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object eval(EvaluationContext evalCtx) {
		Object lf = this.getLeft().eval(evalCtx);
		Object rh = this.getRight().eval(evalCtx);
		
		// Checking equality first lets equal values of different classes pass. For example,
		// Integer 2 and Long 2 give true even though compareOperands would return null for the
		// class mismatch. Two nulls also give true.
		if (valuesEqual(lf, rh)) {
			return Boolean.TRUE;
		} else {
			Integer result = this.compareOperands(lf, rh, true);
			if (result == null)
				return null;
			else
				return result >= 0;
		}
	}
	
	@Override
	protected String getOperatorSymbol() {
		return ">=";
	}

}
