/*
 * Multiplies two sub-expressions as BigDecimal values: eval evaluates the left child, then the
 * right, against the same context, converts each result through the inherited getObjectAs and
 * passes both to BigMathUtils.multiply, while getOperandName gives the base class the operator
 * symbol.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpMultiply extends AbstractBinaryOp {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpMultiply.class);

    public OpMultiply( final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {
        // Both operands are converted to BigDecimal before multiplying.
        final BigDecimal left = getObjectAs(getLeft().eval( context), BigDecimal.class, true);
        // The right side is evaluated after the left even when the left result is zero; there is
        // no short-circuit.
        final BigDecimal right = getObjectAs(getRight().eval( context), BigDecimal.class, true);

        // Scale, precision and null operands are handled by BigMathUtils.multiply.
        return BigMathUtils.multiply(left, right);
    }

    @Override
    protected String getOperandName() {
        return "*";
    }
}
