/*
 * Formats the first argument with a SimpleDateFormat pattern taken from the second argument. A
 * null value returns null without evaluating the pattern.
 */
package com.beltavia.core.domain.expression.impl;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class DateFormatFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(DateFormatFunction.class);

    public static final String DATE_FORMAT_NAME = "dateFormat";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        final Object value = getParam(0).eval(context);
        if (value != null) {
            final String pattern = (String) getParam(1).eval(context);
            // A new formatter is created per call. Nothing here catches exceptions: a null pattern
            // throws NullPointerException, and format accepts only a Date or a Number and throws
            // IllegalArgumentException for anything else.
            final SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(value);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return DATE_FORMAT_NAME;
    }

    @Override
    public String usage() {
        return DATE_FORMAT_NAME + "(value, pattern)";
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
