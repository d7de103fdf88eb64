/*
 * Tests whether a string begins with a prefix, returning a Boolean, or null when either one is
 * empty.
 */
package com.beltavia.core.domain.expression.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtil;

public class StartsWithFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(StartsWithFunction.class);

    public static final String NAME = "startsWith";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "startsWith(string, prefix)";
    }

    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 2;
    }

    @Override
    protected Object evalFunction(EvaluationContext evaluationContext) {
        // Both arguments are read through getParamString, with null as the default.
        String string = getParamString(evaluationContext, 0, null);
        String prefix = getParamString(evaluationContext, 1, null);

        // An empty string gives null quietly, while an empty prefix gives null and logs a warning
        // with the usage; the string is checked first, so when both are empty nothing is logged.
        if (StringUtil.isEmpty(string)) {
            return null;
        } else if (StringUtil.isEmpty(prefix)) {
            LOGGER.warn("function [{}], prefix is null or empty. usage: {}", getFunctionName(), usage());
            return null;
        } else {
            return string.startsWith(prefix);
        }
    }
}
