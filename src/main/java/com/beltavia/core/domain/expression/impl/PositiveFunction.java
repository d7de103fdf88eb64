/*
 * Clamps a decimal to zero or above, so -3.5 gives 0 and 2.1 is returned unchanged. A null value
 * gives null, or zero when an optional second argument evaluates to Boolean.TRUE.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class PositiveFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(PositiveFunction.class);

    public static final String NAME = "positive";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        try {
            Object p = getParam(0).eval(evaluationContext);
            if (p != null) {
                BigDecimal bd = (BigDecimal) p;
                return bd.compareTo(BigDecimal.ZERO) >= 0 ? bd : BigDecimal.ZERO;
            } else if (getParamCount() > 1){
                Boolean treatNullAsZero = (Boolean) getParam(1).eval(evaluationContext);
                return Boolean.TRUE.equals(treatNullAsZero) ? BigDecimal.ZERO : null;
            } else {
                return null;
            }
        } catch (Exception e) {
            LOGGER.warn("unexpected", e);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "positive(value, [treatNullValueAsZero = false])";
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
