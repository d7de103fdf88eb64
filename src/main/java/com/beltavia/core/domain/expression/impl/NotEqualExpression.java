/*
 * Implements the != operator by negating valuesEqual on both evaluated operands, so the result is
 * always a Boolean.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotEqualExpression extends BinaryExpression {

	private static final Logger log = LoggerFactory.getLogger(NotEqualExpression.class);

	public NotEqualExpression(final Expression left, final Expression right) {
		super(left, right);
	}

	@Override
	public Object eval(final EvaluationContext context) {
		// How nulls and mixed types compare is decided by valuesEqual in the base class.
		return !valuesEqual(getLeft().eval(context), getRight().eval(context));
	}

	@Override
	protected String getOperatorSymbol() {
		return "!=";
	}

}
