/*
 * Equality operator over two sub-expressions.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpEquals extends AbstractBinaryOp {

    private final static Logger LOGGER = LoggerFactory.getLogger(OpEquals.class);

    public OpEquals( final IExpression left, final IExpression right) {
        super( left, right);
    }

    @Override
    public Object eval( final IDataContext context) {
        // Uses the two-argument equals helper inherited from the operator base class, not
        // Object.equals, so that helper's rules decide how mixed types and nulls compare.
        return equals(getLeft().eval( context), getRight().eval( context));
        }

    @Override
    protected String getOperandName() {
        return "==";
    }

}
