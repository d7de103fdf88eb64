/*
 * Builds a Date from numeric year, month and day arguments using the default Calendar and time
 * zone. If any argument is null, it returns null. A non-number argument, or any other exception,
 * is logged and also gives null.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class DateFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(DateFunction.class);


    public static final String DATE_NAME = "date";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        try {
            final Number year = ((Number) getParam(0).eval(context));
            final Number month = ((Number) getParam(1).eval(context));
            final Number day = ((Number) getParam(2).eval(context));
            if (day == null || month == null || year == null) {
                return null;
            }

            final Calendar calendar = Calendar.getInstance();
            // Clearing removes the current time-of-day fields, so the result falls at midnight
            // instead of inheriting the time of the call.
            calendar.clear();

            // Calendar months are zero based
            calendar.set(year.intValue(), month.intValue() - 1, day.intValue());
            // The arguments are truncated by intValue, so 2.9 becomes 2. A default Calendar is
            // lenient, so month 13 rolls over into January of the following year.
            return calendar.getTime();
        } catch (final Exception exp) {
            LOG.warn("unexpected", exp);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return DATE_NAME;
    }

    @Override
    public String usage() {
        return DATE_NAME + "(year, month, day)";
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
