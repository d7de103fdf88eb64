/*
 * Returns the result paired with the first case value equal to the test value, or null when no
 * case matches.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

/**
 * switch(e, e1, r1, ...., en, rn)<br>
 * if ei equals e then ri<br>
 */
public class SwitchFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(SwitchFunction.class.getName());

    public static final String NAME = "switch";

    @Override
    protected Object evalFunction(EvaluationContext evaluationContext) {
        try {
            Object testValue = getParam(0).eval(evaluationContext);
            // Cases are read in pairs from index 1 and evaluated lazily, stopping at the first
            // hit; with five arguments i takes 1 and 3, and an unpaired last argument is never
            // evaluated. Objects.equals lets two nulls match, and BigDecimal equals counts scale,
            // so 1 and 1.0 do not match.
            for (int i = 1; i < getParamCount() - 1; i = i + 2) {
                Object altValue = getParam(i).eval(evaluationContext);
                if (Objects.equals(testValue, altValue)) {
                    return getParam(i + 1).eval(evaluationContext);
                }
            }
            return null;
        } catch (Throwable t) {
            LOGGER.error("Error evaluating {}", unparse(), t);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "Usage: switch(testValue, case1Test, case1Result{, caseiTest, caseiResult})";
    }

    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected int getMaxParams() {
        return Integer.MAX_VALUE;
    }
}
