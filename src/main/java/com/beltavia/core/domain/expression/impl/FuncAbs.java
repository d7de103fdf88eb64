/*
 * Implements the one-argument function abs: it evaluates its single parameter as a BigDecimal and
 * returns its absolute value computed by BigMathUtils.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A numeric function abs().
 */
@SuppressWarnings("javadoc")
public class FuncAbs extends AbstractFunction {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncAbs.class);

    /** Function name */
    public static final String NAME = "abs";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            BigDecimal value = (BigDecimal)getParam(0).eval(context);
            return BigMathUtils.abs(value);
        }
        catch (Exception ex) {
            // Any exception, including a ClassCastException when the parameter does not evaluate
            // to a BigDecimal, is logged as a warning and turned into a null result instead of
            // being propagated.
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
        return NAME + "(value)";
    }

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }

}
