/*
 * Builds a Date from numeric year, month and day parameters using the default Calendar, with month
 * counted from 1. A null part gives null. Any exception, such as a ClassCastException from a
 * non-Number parameter, is logged and also gives null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * date(year, month, day)
 */
public class FuncDate extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDate.class);

    public static final String NAME = "date";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            Number year = (Number) getParam(0).eval(context);
            Number month = (Number) getParam(1).eval(context);
            Number day = (Number) getParam(2).eval(context);
            if (day == null || month == null || year == null) {
                return null;
            }
            Calendar cal = Calendar.getInstance();
            // clear() resets the time fields, so the result is midnight of that day rather than
            // carrying the current time of day.
            cal.clear();
            // Calendar months start at 0, so month 3 becomes 2 (March). The default Calendar is
            // lenient, so out-of-range values roll over: date(2020, 13, 1) gives January 1, 2021.
            cal.set(year.intValue(), month.intValue() - 1, day.intValue());
            return cal.getTime();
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
        return NAME + "(year, month, day)";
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
