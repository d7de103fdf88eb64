/*
 * Raises a decimal base to a whole-number power through NumberOps.pow, returning null when the
 * exponent is null and logging any exception as a warning with a null result.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

public class PowFunction extends BaseFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(PowFunction.class);

    public static final String NAME = "pow";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {
        try {
            BigDecimal b = (BigDecimal) getParam(0).eval(evaluationContext);
            BigDecimal e = (BigDecimal) getParam(1).eval(evaluationContext);
            if (e == null) {
                return null;
            } else {
                // intValue drops any fraction, so an exponent of 2.7 is used as 2 and -1.5 as -1;
                // the base is passed on as it is, including null.
                return NumberOps.pow(b, e.intValue());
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
        return "pow(base, exponent)";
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
