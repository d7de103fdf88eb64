/*
 * Implements isNegative, which tests whether its single numeric parameter is below zero.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsNegativeFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IsNegativeFunction.class);

    public static final String NAME = "isNegative";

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
            Object src = getParam(0).eval(context);
            if (src == null) {
                // A null value gives null, not FALSE.
                return null;
            }
            // compareTo ignores scale, so -0.00 counts as zero and is not negative. A value that
            // is not a BigDecimal fails the cast; this is logged and gives null.
            return ((BigDecimal) src).compareTo(BigDecimal.ZERO) < 0;
        } catch (Exception e) {
            LOG.warn("unexpected", e);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "isNegative(value)";
    }

}
