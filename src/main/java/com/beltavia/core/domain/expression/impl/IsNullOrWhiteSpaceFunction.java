/*
 * Implements isNullOrWhiteSpace, which is TRUE for null or for a string that String.trim reduces
 * to nothing. For example, " \t" gives TRUE and " a " gives FALSE.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsNullOrWhiteSpaceFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IsNullOrWhiteSpaceFunction.class);

    public static final String NAME = "isNullOrWhiteSpace";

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
            // The cast to String makes any non-string value, such as a number, throw. That
            // exception is logged, and the result is null rather than FALSE.
            Object result = (String) getParam(0).eval(context);
            return (result == null) || ("".equals(result.toString().trim()));
        } catch (Exception e) {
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
        return "isNullOrWhiteSpace(string)";
    }

}
