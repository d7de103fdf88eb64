/*
 * Division of two sub-expressions, both coerced to BigDecimal before the quotient is taken.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpDivide extends AbstractBinaryOp {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpDivide.class);

    public OpDivide( final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {

        final BigDecimal left = getObjectAs(getLeft().eval( context), BigDecimal.class, true);
        final BigDecimal right = getObjectAs(getRight().eval( context), BigDecimal.class, true);

        // Rounding, zero divisors and null operands are left to BigMathUtils.divide.
        return BigMathUtils.divide(left, right);
    }

    @Override
    protected String getOperandName() {
        // The textual operator is the word div rather than a slash.
        return "div";
    }
}
