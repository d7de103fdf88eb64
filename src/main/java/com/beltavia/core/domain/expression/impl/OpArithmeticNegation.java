/*
 * Unary minus over one sub-expression, defined only for BigDecimal values.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpArithmeticNegation extends AbstractUnaryOp  {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpArithmeticNegation.class);

    public OpArithmeticNegation( final IExpression param) {
        super(param);
    }

    @Override
    public Object eval( final IDataContext context) {
        final Object o = getParam().eval( context);
        // A null operand yields null rather than an error.
        if (o == null) {
            return null;
        }

        if (o instanceof BigDecimal) {
            return ((BigDecimal) o).negate();
        }
        // Any other type is logged as a warning with a fresh exception attached, so the log shows
        // the stack, and evaluates to null instead of throwing.
        LOGGER.warn("unexpected", new Exception("Can't negate value of type "+o.getClass().getName()));
        return null;
    }

    @Override
    protected String getOperandName() {
        return "-";
    }
}
