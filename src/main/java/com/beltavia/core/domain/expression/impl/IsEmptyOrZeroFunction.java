/*
 * Implements a one-argument expression function returning true when its evaluated argument is null
 * or a BigDecimal equal to zero, false for any other value, and null if evaluation throws.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsEmptyOrZeroFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IsEmptyOrZeroFunction.class);

    public static final String NAME = "isEmptyOrZero";

    /**
     * Together with getMaxParams, this requires exactly one argument.
     */
    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        try {
            Object currentValue = getParam(0).eval(context);
            if (currentValue != null) {
                // compareTo ignores scale, so 0.00 counts as zero; non-BigDecimal values such as
                // an empty string yield false.
                return currentValue instanceof BigDecimal && ((BigDecimal) currentValue).compareTo(BigDecimal.ZERO) == 0;
            } else {
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            // Failures are logged and fall through to return null rather than a Boolean.
            LOG.warn("unexpected", e);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "isEmptyOrZero(value)";
    }

}
