package com.beltavia.tax.calc.tools;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers of the tax calculation.
 */
public final class DateUtils
{
    private DateUtils()
    {
    }

    /**
     * @param year The year.
     * @return 31 December of the year, at midnight (start of the day).
     */
    public static Date endOfYear(int year)
    {
        return new GregorianCalendar(year, Calendar.DECEMBER, 31).getTime();
    }

    /**
     * Adds months to the calendar itself.
     * 
     * @return The same calendar, for chaining.
     */
    public static Calendar addMonths(Calendar cal, int months)
    {
        cal.add(Calendar.MONTH, months);
        return cal;
    }

    /**
     * Adds days to the calendar itself.
     * 
     * @return The same calendar, for chaining.
     */
    public static Calendar addDays(Calendar cal, int days)
    {
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal;
    }
}
