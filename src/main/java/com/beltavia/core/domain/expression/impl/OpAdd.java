/*
 * Binary + operator of the expression language. It evaluates the left operand and then the right
 * in the same data context, turns both results into BigDecimal and adds them with BigMathUtils.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BigMathUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpAdd extends AbstractBinaryOp {
	private static final Logger log = LoggerFactory.getLogger(OpAdd.class);
	
	public OpAdd(IExpression left, IExpression right) {
		super(left, right);
	}

	@Override
	public Object eval(IDataContext evalCtx) {
		// Operands that are not BigDecimal become null, with a warning, before reaching
		// BigMathUtils.add. How nulls are handled is left to it.
		BigDecimal lf = getObjectAs(this.getLeft().eval(evalCtx), BigDecimal.class, true);
		BigDecimal rh = getObjectAs(this.getRight().eval(evalCtx), BigDecimal.class, true);
		
		// The left operand is evaluated first, so its effects and exceptions come before those of
		// the right.
		return BigMathUtils.add(lf, rh);
	}
	
	@Override
	protected String getOperandName() {
		return "+";
	}

}
