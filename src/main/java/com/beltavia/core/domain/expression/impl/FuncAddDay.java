/*
 * Implements addDay(date, offset): it evaluates a Date and a BigDecimal day count and returns the
 * date shifted by that many days, using a Calendar in the default time zone.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A function addDay(date, days) to add days to a specified date.
 */
public class FuncAddDay extends AbstractFunction {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncAddDay.class);

    /** Function name */
    public static final String NAME = "addDay";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            Date dateValue = (Date)getParam(0).eval(context);
            BigDecimal offset = (BigDecimal)getParam(1).eval(context);
            // A null date gives null, while a null offset returns the date unchanged, so a missing
            // offset acts as zero.
            if (dateValue == null) {
                return null;
            } else if (offset == null) {
                return dateValue;
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(dateValue);
                // The offset is truncated to an int, so 1.9 adds one day and -1 goes back one day.
                // Calendar carries across month and year ends, so the last day of a month plus 1
                // gives the first day of the next month.
                cal.add(Calendar.DAY_OF_MONTH, offset.intValue());
                return cal.getTime();
            }
        }
        catch (Exception ex) {
            LOGGER.warn("unexpected", ex);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(date, offset)";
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
