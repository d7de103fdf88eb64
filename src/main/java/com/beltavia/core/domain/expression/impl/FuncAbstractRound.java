/*
 * Shared evaluation for the rounding functions: subclasses supply only a function name and a
 * RoundingMode. This class evaluates the value and an optional multiplier and hands the rounding
 * to BigMathUtils.round.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Numeric round functions.
 *
 */
@SuppressWarnings("javadoc")
abstract class FuncAbstractRound extends  AbstractFunction {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncAbstractRound.class);

    public FuncAbstractRound() {
        super();
    }

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            BigDecimal value = (BigDecimal)getParam(0).eval(context);
            BigDecimal multiplier = null;
            if (getParamCount() > 1) {
                // The multiplier is read only when a second argument was given, and abs() drops
                // its sign, so -5 behaves like 5. A second argument that evaluates to null throws
                // a NullPointerException here, which the catch turns into a null result.
                multiplier = ((BigDecimal)getParam(1).eval(context)).abs();
            }
            if (value == null) {
                return null;
            }
            return BigMathUtils.round(value, getRoundingMode(), multiplier);
        } catch (Exception ex) {
            LOGGER.warn("unexpected", ex);
            return null;
        }
    }

    /**
     * @return the RoundingMode
     */
    protected abstract RoundingMode getRoundingMode();

    @Override
    public String usage() {
        return getFunctionName() + "(value, [multiplier = 0])";
    }

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 2;
    }
}
