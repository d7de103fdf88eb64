/*
 * Formats the first argument with a DecimalFormat pattern taken from the second argument. A null
 * value returns null without evaluating the pattern.
 */
package com.beltavia.core.domain.expression.impl;

import java.text.DecimalFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class DecimalFormatFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(DecimalFormatFunction.class);

    public static final String DECIMAL_FORMAT_NAME = "decimalFormat";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        final Object value = getParam(0).eval(context);
        if (value != null) {
            final String pattern = (String) getParam(1).eval(context);
            // A new formatter is built per call. An invalid pattern, or a value that is not a
            // Number, throws IllegalArgumentException uncaught. For example, pattern "0.00" turns
            // 3.14159 into "3.14", using DecimalFormat's default HALF_EVEN rounding.
            final DecimalFormat format = new DecimalFormat(pattern);
            return format.format(value);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return DECIMAL_FORMAT_NAME;
    }

    @Override
    public String usage() {
        return DECIMAL_FORMAT_NAME + "(value, pattern)";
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
