/*
 * Counts how many calendar months of a span fall after the month of a birth date, returning the
 * count as a BigDecimal. It returns null when any of the three dates is null. Only the
 * month-of-year numbers 1 to 12 are compared, so the year of each date plays no part.
 */
package com.beltavia.module.domain.np.expression.children;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMonthsMajor extends AbstractFunction {
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncMonthsMajor.class);
    public static final String NAME = "monthsMajor";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(dateFrom, dateTo, birthDate)";
    }

    @Override
    protected int getMandatoryParams() {
        return 3;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }

    @Override
    protected Object evalImpl(IDataContext context) {
        Date dateFrom = (Date) getParam(0).eval(context);
        Date dateTo = (Date) getParam(1).eval(context);
        Date birthDate = (Date) getParam(2).eval(context);
        if (dateFrom != null && dateTo != null && birthDate != null) {
            int monthFrom = getMonth(dateFrom);
            int monthTo = getMonth(dateTo);
            int monthBirthdate = getMonth(birthDate);
            // If the end month is at or before the birth month, no month counts. For example,
            // birth in June and end in May gives 0.
            if (monthTo <= monthBirthdate) {
                return BigDecimal.valueOf(0);
            }
            // The span starts at the later of the birth month and the start month. For example,
            // from March to October with birth in June gives 10 - 6 = 4, and the birth month
            // itself is left out.
            int count = monthTo - Math.max(monthBirthdate, monthFrom);
            // When the start month is after the birth month, the start month is counted too. For
            // example, from August to October with birth in June gives 10 - 8 + 1 = 3.
            if (monthFrom > monthBirthdate) {
                count = count + 1;
            }
            return BigDecimal.valueOf(count);
        }
        return null;
    }

    private int getMonth(Date dateValue) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateValue);
        // Calendar.MONTH is zero-based, so adding 1 yields 1 to 12; the default time zone and
        // locale of Calendar.getInstance apply.
        return cal.get(Calendar.MONTH) + 1;
    }
}
