/*
 * Inequality operator over two sub-expressions.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpNotEquals extends AbstractBinaryOp {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpNotEquals.class);

    public OpNotEquals(final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {
        // Negates the inherited equals helper; the negated primitive is boxed, so unlike the
        // ordering operators this one never returns null.
        return !equals(getLeft().eval( context), getRight().eval( context));
    }

    @Override
    protected String getOperandName() {
        return "!=";
    }

}
