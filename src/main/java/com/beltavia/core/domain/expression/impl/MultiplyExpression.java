/*
 * Multiplies the values of two sub-expressions as BigDecimal and unparses with the * symbol.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.util.NumberOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MultiplyExpression extends BinaryExpression {
	private static final Logger log = LoggerFactory.getLogger(MultiplyExpression.class);
	
	public MultiplyExpression(Expression left, Expression right) {
		super(left, right);
	}

	@Override
	public Object eval(EvaluationContext evalCtx) {
		// castOperand never throws. A Boolean operand, for example, becomes null with a logged
		// warning. Both possibly null values are then passed to NumberOps.multiply.
		BigDecimal lf = this.castOperand(this.getLeft().eval(evalCtx), BigDecimal.class, true);
		BigDecimal rh = this.castOperand(this.getRight().eval(evalCtx), BigDecimal.class, true);
		
		return NumberOps.multiply(lf, rh);
	}
	
	@Override
	protected String getOperatorSymbol() {
		return "*";
	}

	
}
