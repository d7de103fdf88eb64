/*
 * Returns the day of the month of a Date argument as a BigDecimal from 1 to 31. A null date gives
 * null. A non-Date argument throws ClassCastException, which is caught, logged and turned into
 * null.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class DayOfFunction extends BaseFunction{

    private static final Logger LOG = LoggerFactory.getLogger(DayOfFunction.class);

    public static final String DAY_OF_NAME = "dayOf";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        try {
            final Date date = (Date) getParam(0).eval(context);
            if (date == null) {
                return null;
            }
            final Calendar calendar = Calendar.getInstance();
            // The day is read in the default time zone, so the same instant can give different
            // days on machines with different zone settings.
            calendar.setTime(date);
            // The int from Calendar converts exactly, so a day of 7 becomes a BigDecimal of 7 with
            // scale 0.
            return new BigDecimal(calendar.get(Calendar.DAY_OF_MONTH));
        } catch (final Exception exp) {
            LOG.warn("unexpected", exp);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return DAY_OF_NAME;
    }

    @Override
    public String usage() {
        return DAY_OF_NAME + "(date)";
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
