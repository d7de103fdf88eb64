/*
 * Remainder of two sub-expressions, both coerced to BigDecimal.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpRemainder extends AbstractBinaryOp {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpRemainder.class);

    public OpRemainder( final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {
        // Both operands are evaluated and converted before BigMathUtils sees them.
        final BigDecimal left = getObjectAs(getLeft().eval( context), BigDecimal.class,true);
        final BigDecimal right = getObjectAs(getRight().eval( context), BigDecimal.class, true);

        // Sign of the result, zero divisors and null operands are left to BigMathUtils.remainder.
        return BigMathUtils.remainder(left, right);
    }

    @Override
    protected String getOperandName() {
        return "%";
    }
}
