/*
 * Returns the day of the month (1 to 31) of a Date parameter as a BigDecimal. A null input gives
 * null. A non-Date value fails the cast, and that exception is logged and turned into null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * get the day of a date as a number
 */
public class FuncDayOf extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDayOf.class);

    public static final String NAME = "dayOf";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            Date dateValue = (Date) getParam(0).eval(context);
            if (dateValue == null) {
                return null;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateValue);
            // A Date on the 15th gives 15. The field is read in the JVM's default time zone, so
            // the same instant can give a different day under another zone setting.
            return new BigDecimal(cal.get(Calendar.DAY_OF_MONTH));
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
        return NAME + "(date)";
    }

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }

}
