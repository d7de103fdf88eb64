/*
 * Applies String.replaceAll to a string, so the second argument is a regular expression and the
 * third a replacement in which $ and backslash are special; ("a-b-c", "-", "+") gives "a+b+c".
 */
package com.beltavia.core.domain.expression.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class ReplaceAllFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(ReplaceAllFunction.class);

    public static final String NAME = "replaceAll";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        try {
            String s = (String) getParam(0).eval(evaluationContext);
            String regex = (String) getParam(1).eval(evaluationContext);
            String replacement = (String) getParam(2).eval(evaluationContext);
            // A null string gives null before the regex or replacement is used; a null regex or
            // replacement throws and is logged below as null.
            return s == null ? null : s.replaceAll(regex, replacement);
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
        return "replaceAll(string, regex, replacement)";
    }

    @Override
    public int getMandatoryParams() {
        return 3;
    }

    @Override
    public int getMaxParams() {
        return 3;
    }
}
