/*
 * Strict greater-than of two sub-expressions, built on the inherited compare helper.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpGreaterThan extends AbstractBinaryOp {

    private final static Logger LOGGER = LoggerFactory.getLogger(OpGreaterThan.class);

    public OpGreaterThan(final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {
        final Integer result = compare(getLeft().eval(context), getRight().eval(context), true);
        // A null from compare yields null, not false; otherwise the result is true only when
        // compare is positive, so a compare result of 0 gives false.
        return ((result==null)?null:result>0);
    }

    @Override
    protected String getOperandName() {
        return ">";
    }
}
