/*
 * Counts whole years between two dates, like an age, returning null when either date is null. Both
 * dates are read through Calendar in the default time zone, and the year difference is reduced by
 * one when the end falls before the start's month and day.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class YearDiffFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(YearDiffFunction.class);

    public static final String NAME = "yearDiff";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {
        Date start = (Date) getParam(0).eval(evaluationContext);
        Date prevYear = (Date) getParam(1).eval(evaluationContext);
        if (start != null && prevYear != null) {
            Calendar calStart = Calendar.getInstance();
            calStart.setTime(start);
            int startYear = calStart.get(Calendar.YEAR);
            int startMonth = calStart.get(Calendar.MONTH);
            int startDay = calStart.get(Calendar.DAY_OF_MONTH);

            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(prevYear);
            int endYear = calEnd.get(Calendar.YEAR);
            int endMonth = calEnd.get(Calendar.MONTH);
            int endDay = calEnd.get(Calendar.DAY_OF_MONTH);
            // Example: 2010-06-15 to 2020-06-14 gives 10 here and 9 after the check below, since
            // the end is one day short; 2020-06-15 keeps 10. An end before the start gives a
            // negative count, so 2020-03-01 to 2019-03-01 gives -1.
            int yearDiff = endYear - startYear;
            // the last year only counts once the start's anniversary has been reached
            if (endMonth < startMonth || (endMonth == startMonth && endDay < startDay)) {
                yearDiff--;
            }
            // A 29 February start reaches its anniversary on 1 March in non-leap years: 2020-02-29
            // to 2021-02-28 gives 0, and to 2021-03-01 gives 1.
            return new BigDecimal(yearDiff);
        } else {
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "yearDiff(startDate, endDate)";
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
