/*
 * Extracts part of a string by index with String.substring, so ("hello", 1, 3) gives "el" and
 * ("hello", 1) gives "ello".
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class SubstringFunction extends BaseFunction {
    private static final Logger LOGGER = LoggerFactory.getLogger(SubstringFunction.class);

    public static final String NAME = "substring";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "substring(string, beginIndex [, endIndex])";
    }

    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }

    @Override
    protected Object evalFunction(EvaluationContext evaluationContext) {
        String str = (String) getParam(0).eval(evaluationContext);
        // A null string gives null before any index is evaluated.
        if (str == null) {
            return null;
        } else {
            // Indices are BigDecimal values cut to int by intValue, so 1.9 acts as 1; nothing is
            // caught here, so an index outside the string throws to the caller.
            BigDecimal beginIndex = (BigDecimal) getParam(1).eval(evaluationContext);
            if (getParamCount() > 2) {
                BigDecimal endIndex = (BigDecimal) getParam(2).eval(evaluationContext);
                return str.substring(beginIndex.intValue(), endIndex.intValue());
            } else {
                return str.substring(beginIndex.intValue());
            }
        }
    }
}
