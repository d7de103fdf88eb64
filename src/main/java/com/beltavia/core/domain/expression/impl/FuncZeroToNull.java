/*
 * Expression function that takes exactly one argument. It evaluates that argument, turns a
 * BigDecimal numerically equal to zero into null, and passes every other value through.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncZeroToNull extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncZeroToNull.class);

    public static final String NAME = "zeroToNull";

    @SuppressWarnings("UnusedParameters")
    @Override
    protected final Object evalImpl(IDataContext context) {
        final Object o = getParam(0).eval(context);
        if (o instanceof BigDecimal) {
            // compareTo ignores scale, so 0, 0.0 and 0.00 all compare as 0 and yield null, where
            // BigDecimal.equals would not match 0.00 against ZERO.
            return BigDecimal.ZERO.compareTo((BigDecimal) o) == 0 ? null : o;
        }

        // Null and non-BigDecimal results come back unchanged.
        return o;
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
