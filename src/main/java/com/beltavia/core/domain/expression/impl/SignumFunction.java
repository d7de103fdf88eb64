/*
 * Returns the sign of a decimal as computed by NumberOps.signum. The argument is cast to
 * BigDecimal, so a value of another type throws ClassCastException, which is logged as a warning
 * and turns into a null result, as does any exception from NumberOps.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

public class SignumFunction extends BaseFunction {
    private static final Logger LOGGER = LoggerFactory.getLogger(SignumFunction.class);

    public static final String NAME = "signum";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        try {
            return NumberOps.signum((BigDecimal) this.getParam(0).eval(evaluationContext));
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
        return "signum(value)";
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
