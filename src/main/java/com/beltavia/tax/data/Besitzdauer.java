/*
 * A holding period stored only as a total number of months. It is built from years and months,
 * from two dates, or through the years and months factories. getYears and compareTo both derive
 * from that single count.
 */
package com.beltavia.tax.data;

import java.util.Calendar;
import java.util.Date;

/**
 * Holding period of a real estate, kept as a number of whole months.
 */
public class Besitzdauer implements Comparable<Besitzdauer>
{
    private static final int MONTHS_PER_YEAR = 12;

    private final int m_months;

    /**
     * @param years Whole years.
     * @param months Months on top of the years.
     */
    public Besitzdauer(int years, int months)
    {
        // Months beyond 12 are simply added: (1, 14) gives 26 months, the same as (2, 2).
        m_months = years * MONTHS_PER_YEAR + months;
    }

    /**
     * The whole months from one date to another: a month counts once its day of month is reached,
     * e.g. 15.3.2010 to 14.3.2012 gives 23 months, to 15.3.2012 gives 24 months.
     * 
     * @param from Date of acquisition.
     * @param to Date of sale.
     */
    public Besitzdauer(Date from, Date to)
    {
        // Both calendars use the default time zone, so the two dates are split into fields the
        // same way.
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        // Counts calendar month steps first: 15.3.2010 to 14.3.2012 gives 2*12 + 0 = 24.
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * MONTHS_PER_YEAR
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // An end day before the start day means the last month is incomplete, so 24 becomes 23 in
        // that example; 31.1 to 28.2 gives 1 - 1 = 0.
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH))
        {
            months--;
        }
        m_months = months;
    }

    public static Besitzdauer years(int years)
    {
        return new Besitzdauer(years, 0);
    }

    public static Besitzdauer months(int months)
    {
        return new Besitzdauer(0, months);
    }

    /**
     * @return The whole years of the period (months beyond them are dropped).
     */
    public int getYears()
    {
        // Integer division truncates toward zero: 23 months give 1 year, and -13 give -1.
        return m_months / MONTHS_PER_YEAR;
    }

    /**
     * @return The period in months.
     */
    public int getMonths()
    {
        return m_months;
    }

    @Override
    public int compareTo(Besitzdauer other)
    {
        // Integer.compare orders by months without the overflow a subtraction could cause.
        return Integer.compare(m_months, other.m_months);
    }
}
