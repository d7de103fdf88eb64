/*
 * Greater-or-equal comparison of two sub-expressions.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpGreaterOrEqual extends AbstractBinaryOp {

    private final static Logger LOGGER = LoggerFactory.getLogger(OpGreaterOrEqual.class);

    public OpGreaterOrEqual( final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {
        final Object left = getLeft().eval( context);
        final Object right = getRight().eval( context);

        // Equality is tested first, so operands that the equals helper treats as equal give true
        // even if compare would return null for them.
        if (equals(left, right))
            return Boolean.TRUE;

        final Integer result = compare(left, right, true);
        // A null from compare makes the result null; otherwise a compare result of 0 or more gives
        // true.
        return ((result==null)?null:result>=0);
    }

    @Override
    protected String getOperandName() {
        return ">=";
    }
}
