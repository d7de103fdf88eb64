/*
 * Implements amax(value, limit): both arguments are evaluated as BigDecimal and BigMathUtils.amax
 * computes the result. Any exception, such as a ClassCastException from a non-numeric argument, is
 * logged and gives null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Find maximum between value1 and value2 (numeric only).
 */
public class FuncAmax extends AbstractFunction {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncAmax.class);

    /** Function name */
    public static final String NAME = "amax";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            BigDecimal value1 = (BigDecimal)getParam(0).eval(context);
            BigDecimal value2 = (BigDecimal)getParam(1).eval(context);
            // Nulls in either operand are not filtered here; how they are handled is left to
            // BigMathUtils.amax.
            return BigMathUtils.amax(value1, value2);
        }
        catch(Exception ex) {
            LOGGER.warn("unexpected", ex);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(value, limit)";
    }

    @Override
    public int getMandatoryParams() {
        return 2;
    }

    @Override
    public int getMaxParams() {
        return 2;
    }
}
