/*
 * Evaluates the remainder of two numeric sub-expressions: both results are converted to BigDecimal
 * through castOperand and the arithmetic is done by NumberOps.modulo, with "%" as the operator
 * symbol used when rendering.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.util.NumberOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModuloExpression extends BinaryExpression {

	private static final Logger log = LoggerFactory.getLogger(ModuloExpression.class);

	public ModuloExpression(final Expression left, final Expression right) {
		super(left, right);
	}

	@Override
	public Object eval(final EvaluationContext context) {
		// Both operands are evaluated on every call, left first; handling of null operands is left
		// to castOperand and NumberOps.
		final BigDecimal left = castOperand(getLeft().eval(context), BigDecimal.class, true);
		final BigDecimal right = castOperand(getRight().eval(context), BigDecimal.class, true);
		return NumberOps.modulo(left, right);
	}

	@Override
	protected String getOperatorSymbol() {
		return "%";
	}

}
