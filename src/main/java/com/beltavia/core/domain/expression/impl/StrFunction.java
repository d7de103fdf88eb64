/*
 * Converts the single argument's value to a string through StringUtils.valueOf. Any exception,
 * whether from evaluating the argument or from the conversion, is logged as a warning and the
 * result becomes null.
 */
package com.beltavia.core.domain.expression.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtils;

public class StrFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(StrFunction.class);

    public static final String NAME = "str";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        // The argument is evaluated inside the try, so failures in the argument expression are
        // swallowed here as well.
        try {
            Object p = getParam(0).eval(evaluationContext);
            return StringUtils.valueOf(p);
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
        return "str(value)";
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
