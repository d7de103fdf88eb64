/*
 * Returns DateUtils.daysBetween for the start and end Date arguments, in that order. This method
 * neither checks for null nor catches exceptions, so null handling and the sign of the result
 * depend on DateUtils.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.DateUtils;

public class DaysFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(DaysFunction.class);

    public static final String DAYS_NAME = "days";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        // Both arguments are evaluated left to right before the call. A non-Date result throws
        // ClassCastException straight out of evaluation.
        return DateUtils.daysBetween(((Date) getParam(0).eval(context)),
                ((Date) getParam(1).eval(context)));
    }

    @Override
    public String getFunctionName() {
        return DAYS_NAME;
    }

    @Override
    public String usage() {
        return DAYS_NAME + "(start, end)";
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
