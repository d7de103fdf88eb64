/*
 * Evaluates a logical AND of two sub-expressions and unparses it with the && symbol.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.util.BooleanOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndExpression extends BinaryExpression {
	private static final Logger log = LoggerFactory.getLogger(AndExpression.class);
	
	public AndExpression(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object eval(EvaluationContext evalCtx) {
		// Both sides are always evaluated before combining, so there is no short-circuit. A
		// non-Boolean result is turned into null by castOperand, with a logged warning, and that
		// null goes on to BooleanOps.and.
		Boolean lf = this.castOperand(this.getLeft().eval(evalCtx), Boolean.class, true);
		Boolean rh = this.castOperand(this.getRight().eval(evalCtx), Boolean.class, true);
		
		return BooleanOps.and(lf, rh);
	}
	
	@Override
	protected String getOperatorSymbol() {
		return "&&";
	}

}
