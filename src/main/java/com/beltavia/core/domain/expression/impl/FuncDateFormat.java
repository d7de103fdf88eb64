/*
 * Formats the first parameter with a SimpleDateFormat pattern taken from the second parameter and
 * returns the string, or null when the value is null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * dateFormat(value, pattern)
 */
public class FuncDateFormat extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDateFormat.class);

    public static final String NAME = "dateFormat";

    @Override
    protected final Object evalImpl(IDataContext context) {
        Object value = getParam(0).eval(context);
        // The pattern is evaluated only for a non-null value, and a new formatter is built on each
        // call, so no formatter instance is shared between evaluations.
        if (value != null) {
            String pattern = (String) getParam(1).eval(context);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // DateFormat.format accepts a Date or a Number of milliseconds; any other type throws
            // IllegalArgumentException, which is not caught here.
            return format.format(value);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(value, pattern)";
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
