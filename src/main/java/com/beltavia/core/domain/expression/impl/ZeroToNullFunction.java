/*
 * Turns a decimal zero into null and passes every other value through unchanged, including null
 * and values that are not decimals.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class ZeroToNullFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(ZeroToNullFunction.class);

    public static final String NAME = "zeroToNull";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {
        Object o = getParam(0).eval(evaluationContext);
        if (o instanceof BigDecimal) {
            // compareTo ignores scale, so 0, 0.00 and -0.0 all become null, whereas equals would
            // not find 0.00 equal to BigDecimal.ZERO.
            return BigDecimal.ZERO.compareTo((BigDecimal) o) == 0 ? null : o;
        } else {
            return o;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "zeroToNull(value)";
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
