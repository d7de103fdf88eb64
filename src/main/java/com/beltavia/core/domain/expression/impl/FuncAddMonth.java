/*
 * Implements addMonth(date, offset): it evaluates a Date and a BigDecimal month count and returns
 * the date shifted by that many months, using a Calendar in the default time zone.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A function addMonth(date, months) to add months to a specified date.
 */
public class FuncAddMonth extends AbstractFunction {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncAddMonth.class);

    /** Function name */
    public static final String NAME = "addMonth";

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
                // Calendar keeps the day of month when it can and otherwise clamps it to the
                // month's last day, so the 31st plus one month into a 30-day month lands on the
                // 30th. The offset is truncated to an int, so 2.7 adds two months.
                cal.add(Calendar.MONTH, offset.intValue());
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
