/*
 * Logical NOT of one sub-expression, defined only for Boolean values.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BooleanUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpBooleanNegation extends AbstractUnaryOp  {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpBooleanNegation.class);

    public OpBooleanNegation( final IExpression param) {
        super(param);
    }

    @Override
    public Object eval( final IDataContext context) {
        final Object o = getParam().eval( context);
        // Null in gives null out.
        if (o == null) {
            return null;
        }

        if (o instanceof Boolean) {
            return BooleanUtils.not((Boolean) o);
        }

        // Non-Boolean values log a warning carrying an exception with the stack and evaluate to
        // null, so a type mismatch does not throw from here.
        LOGGER.warn("unexpected", new Exception("Can't negate value of type " + o.getClass().getName()));
        return null;
    }

    @Override
    protected String getOperandName() {
        return "!";
    }
}
