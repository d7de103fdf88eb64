/*
 * Binary subtraction of two sub-expressions, both coerced to BigDecimal and subtracted by
 * BigMathUtils.subtract.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpSubtract extends AbstractBinaryOp {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpSubtract.class);

    public OpSubtract( final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {
        //eval children
        final BigDecimal left = getObjectAs(getLeft().eval( context), BigDecimal.class, true);
        // The left operand is evaluated before the right one, so any side effects of evaluation
        // happen in that order.
        final BigDecimal right = getObjectAs(getRight().eval( context), BigDecimal.class, true);

        // Null operands and the scale of the difference are left to BigMathUtils.subtract.
        return BigMathUtils.subtract(left, right);
    }

    @Override
    protected String getOperandName() {
        return "-";
    }
}
