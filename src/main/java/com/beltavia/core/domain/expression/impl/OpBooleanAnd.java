/*
 * Logical AND of two sub-expressions, each coerced to Boolean and combined by BooleanUtils.and.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BooleanUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpBooleanAnd extends AbstractBinaryOp {

    private static final Logger LOGGER = LoggerFactory.getLogger(OpBooleanAnd.class);

    public OpBooleanAnd(final IExpression left, final IExpression right) {
        super(left, right);
    }

    @Override
    public Object eval(final IDataContext context) {
        // Both sides are always evaluated before combining, so there is no short-circuit: the
        // right side runs even when the left is false.
        final Boolean left = getObjectAs(getLeft().eval(context), Boolean.class, true);
        final Boolean right = getObjectAs(getRight().eval(context), Boolean.class, true);

        return BooleanUtils.and(left, right);
    }

    @Override
    protected String getOperandName() {
        return "&&";
    }
}
