/*
 * Counts workdays between two dates by passing them to DateUtils.countWorkdays, with optional
 * days-in-year and days-in-month figures given to the DateUtils constructor.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.DateUtils;

public class WorkdaysFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(WorkdaysFunction.class);

    public static final String NAME = "workdays";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        Date start = (Date) getParam(0).eval(evaluationContext);
        Date end = (Date) getParam(1).eval(evaluationContext);
        // The optional third and fourth arguments are evaluated only when supplied, and null takes
        // their place otherwise; position decides meaning, so a days-in-month figure cannot be
        // given without a days-in-year one. Nothing is caught, so an argument of the wrong type
        // throws to the caller.
        BigDecimal daysInYear = getParamCount() > 2 ? (BigDecimal) getParam(2).eval(evaluationContext) : null;
        BigDecimal daysInMonth = getParamCount() > 3 ? (BigDecimal) getParam(3).eval(evaluationContext) : null;
        DateUtils dateUtils = new DateUtils(daysInYear, daysInMonth);
        return dateUtils.countWorkdays(start, end);
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "workdays(start, end [, daysInYear [, daysInMonth]])";
    }

    @Override
    public int getMandatoryParams() {
        return 2;
    }

    @Override
    public int getMaxParams() {
        return 4;
    }
}
