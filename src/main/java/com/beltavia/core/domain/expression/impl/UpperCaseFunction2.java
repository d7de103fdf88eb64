/*
 * Upper-cases the string form of any non-null value and returns null for null.
 */
package com.beltavia.core.domain.expression.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class UpperCaseFunction2 extends BaseFunction {
    private static final Logger LOGGER = LoggerFactory.getLogger(UpperCaseFunction2.class);

    public static final String NAME = "upperCase";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        Object p = getParam(0).eval(evaluationContext);
        // Going through toString lets numbers and other types in, so a BigDecimal of 12.5 gives
        // "12.5"; toUpperCase uses the default locale, so the result can vary with the platform's
        // language settings.
        if (p != null)
            return p.toString().toUpperCase();
        else
            return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "upperCase(string)";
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
