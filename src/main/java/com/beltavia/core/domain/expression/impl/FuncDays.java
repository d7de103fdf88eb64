/*
 * Computes the calendar days between a start Date and an end Date by delegating to
 * DatePeriod.calendarDays. There is no try/catch, so a ClassCastException from a non-Date
 * parameter reaches the caller. Null values are passed on to DatePeriod unchanged.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.DatePeriod;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * getDays of a period
 */
public class FuncDays extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDays.class);

    public static final String NAME = "days";

    @Override
    protected final Object evalImpl(IDataContext context) {
        Date start = (Date) getParam(0).eval(context);
        Date end = (Date) getParam(1).eval(context);
        return DatePeriod.calendarDays(start, end);
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(start, end)";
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
