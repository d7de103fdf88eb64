/*
 * Expression function isPrimaryElement: it reads its single argument as an int and yields true
 * exactly when that value is zero or more. Registration uses NAME, and the function accepts
 * exactly one parameter.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function, welche genau dann wahr zurückliefert, wenn der übergebene Index nicht negativ ist.
 */
public class FuncIsPrimaryElement extends AbstractFunction {

    /** logger instance */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncIsPrimaryElement.class);
    
    
    /** Function name  */
    public static final String NAME = "isPrimaryElement";
    
    
    /**
     * {@inheritDoc}
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getFunctionName()
     */
    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * {@inheritDoc}
     * @see com.beltavia.core.domain.expression.IFunction#usage
     */
    @Override
    public String usage() {
        return getFunctionName() + "(index())";
    }
    
    /**
     * Mandatory and maximum counts are both 1, so exactly one argument is expected.
     */
    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 1;
    }

    @Override
    protected Object evalImpl(IDataContext context) {
        // -1 is the fallback handed to getParamInt, so whenever the fallback is used the result is
        // false; an index of 0 gives true and -1 gives false.
        int index = getParamInt(context, 0, -1);
        return index >= 0;
    }

}
