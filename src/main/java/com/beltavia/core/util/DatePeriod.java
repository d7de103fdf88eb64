package com.beltavia.core.util;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for dates manipulation.
 */
public class DatePeriod
{
    /** logger from slf4J */
    private static final Logger LOGGER = LoggerFactory.getLogger(DatePeriod.class);


    /**
     * Calculates the amount of real calendar days between two dates (both including).
     *
     * @param from  first date
     * @param to    last date
     * @return number of days between start and end date, null if either date is null or end before start
     */
    public static BigDecimal calendarDays(Date from, Date to)
    {
        // Both days count, so equal dates give 1. The null check compares full timestamps, so a to
        // earlier in the day than from on the same day returns null. Example: Dec 30 to Jan 2 of
        // the next year, with a first year of 365 days: 365 - 364 + 1 = 2, plus 2 for the last
        // year = 4.
        if (null != from && null != to && !to.before(from))
        {
            int nb;
            Calendar calFrom = new GregorianCalendar();
            calFrom.setTime(from);
            Calendar calTo = new GregorianCalendar();
            calTo.setTime(to);

            Calendar[] cal = new Calendar[]{calFrom, calTo};

            // the time of both dates is set to noon
            for (int i = 0; i < cal.length; i++)
            {
                cal[i].set(Calendar.HOUR_OF_DAY, 12);
                cal[i].set(Calendar.MINUTE, 0);
                cal[i].set(Calendar.SECOND, 0);
                cal[i].set(Calendar.MILLISECOND, 0);
            }
            // same year

            if (calFrom.get(Calendar.YEAR) == calTo.get(Calendar.YEAR))
            {
                // Example: Mar 1 to Mar 31 in a non-leap year gives 90 - 60 + 1 = 31.
                nb = calTo.get(Calendar.DAY_OF_YEAR) - calFrom.get(Calendar.DAY_OF_YEAR) + 1;
            }
            // different years
            else
            {
                // part 1: rest of the first year
                nb = calFrom.getActualMaximum(Calendar.DAY_OF_YEAR)
                        - calFrom.get(Calendar.DAY_OF_YEAR) + 1;
                // part 2: full years in between first and last
                calFrom.add(Calendar.YEAR, 1);
                // Each full year in between adds its own length, so a leap year adds 366.
                while (calFrom.get(Calendar.YEAR) < calTo.get(Calendar.YEAR))
                {
                    nb += calFrom.getActualMaximum(Calendar.DAY_OF_YEAR);
                    calFrom.add(Calendar.YEAR, 1);
                }
                // part 3: beginning of last year
                nb += calTo.get(Calendar.DAY_OF_YEAR);
            }
            return new BigDecimal(nb);
        }
        else
            return null;
    }

    /**
     * Calculates the number of calendar months between both dates.
     * The days are ignored, except that an end date on the last day of its month counts that month as well.
     *
     * @param from  first date
     * @param to    last date
     * @return number of months between start and end date, null if either date is null or end before start
     */
    public static BigDecimal calendarMonths(Date from, Date to)
    {
        // Only month boundaries count and the start day is ignored. Example: Jan 15 to Mar 31
        // gives 2 + 1 = 3, and Jan 15 to Mar 30 gives 2. A period within one month gives 0 unless
        // it ends on that month's last day.
        if (null != from && null != to && !to.before(from))
        {
            Calendar calFrom = new GregorianCalendar();
            calFrom.setTime(from);
            Calendar calTo = new GregorianCalendar();
            calTo.setTime(to);

            int months = calTo.get(Calendar.MONTH)-calFrom.get(Calendar.MONTH);
            // an end date on the last day of its month counts the whole month
            if (calTo.get(Calendar.DAY_OF_MONTH) == calTo.getActualMaximum(Calendar.DAY_OF_MONTH))
                months++;

            // The year difference is added last and balances a negative month difference: Nov to
            // Feb of the next year gives 1 - 10 + 12 = 3.
            months += (calTo.get(Calendar.YEAR)-calFrom.get(Calendar.YEAR)) * 12;
            return new BigDecimal(months);
        }
        else
            return null;
    }

    private final int m_yearDays;
    private final int m_monthDays;

    /**
     * @param pYearDays: number of days per year (e.g. 360)
     * @param pMonthDays: number of days per month (e.g. 30)
     */
    public DatePeriod(BigDecimal pYearDays, BigDecimal pMonthDays)
    {
        super();
        // intValue truncates a fractional size. Without a year size, the 360-day artificial year
        // applies.
        m_yearDays = pYearDays != null ? pYearDays.intValue() : DateUtils.ARTIFICIAL_NB_DAYS_IN_YEAR;
        // Without a month size, it comes from integer division: 365 / 12 = 30.
        m_monthDays = pMonthDays != null
                ? pMonthDays.intValue() : m_yearDays / 12;
    }

    /**
     * @param pYearDays: number of days per year (e.g. 360)
     */
    public DatePeriod(BigDecimal pYearDays)
    {
        this(pYearDays, null);
    }


    /**
     * Returns the 30/360 days between two dates (both included days), scaled to the number of days per year.
     *
     * @param pFrom  first date
     * @param pTo    last date
     * @return number of days between start and end date, null if either date is null or end before start
     */
    public BigDecimal workingDays(Date pFrom, Date pTo)
    {
        // The day count always uses the fixed 30/360 calendar, and only the result is scaled by
        // the configured year length. Example: Jan 1 to Dec 31 gives 360, returned as 365.0 for a
        // 365-day year. A 30-day month becomes 30 * 365 / 360 = 30.4166...
        if (null == pFrom || null == pTo || pTo.before(pFrom))
            return null;

        final int artificialNbDaysInMonth = DateUtils.ARTIFICIAL_NB_DAYS_IN_MONTH;
        final int artificialNbDaysInYear = DateUtils.ARTIFICIAL_NB_DAYS_IN_YEAR;

        Calendar calFrom = new GregorianCalendar();
        calFrom.setTime(pFrom);
        Calendar calTo = new GregorianCalendar();
        calTo.setTime(pTo);

        int dayFrom = calFrom.get(Calendar.DATE);
        int monthFrom = calFrom.get(Calendar.MONTH);
        int yearFrom = calFrom.get(Calendar.YEAR);
        int dayTo = calTo.get(Calendar.DATE);
        int monthTo = calTo.get(Calendar.MONTH);
        int yearTo = calTo.get(Calendar.YEAR);

        // the last day of february and days after the 30th count as day 30
        int maxdayFrom = artificialNbDaysInMonth;
        // Only February can end before day 30. Its actual last day, 28 or 29, is then mapped to
        // 30.
        if (Calendar.FEBRUARY == monthFrom)
        {
            maxdayFrom = calFrom.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        int maxdayTo = artificialNbDaysInMonth;
        if (Calendar.FEBRUARY == monthTo)
        {
            maxdayTo = calTo.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // Day 31 and the last day of February both become 30, so a month end and the 30th count as
        // the same day.
        if (dayFrom >= maxdayFrom)
        {
            dayFrom = artificialNbDaysInMonth;
        }
        if (dayTo >= maxdayTo)
        {
            dayTo = artificialNbDaysInMonth;
        }


        // number of days between the start of the first year and the start of the period
        int lNbMonthFromToStartYearBase = monthFrom * artificialNbDaysInMonth + dayFrom;

        // number of days between the start of the first year and the end of the period
        int lNbMonthFromToEndYearBase = (yearTo - yearFrom) * artificialNbDaysInYear + monthTo * artificialNbDaysInMonth + dayTo;

        // the difference between both + 1 (both included days)
        int days = lNbMonthFromToEndYearBase - lNbMonthFromToStartYearBase + 1;

        // The value comes from a double, so it may carry a long fraction rather than a fixed
        // scale.
        return BigDecimal.valueOf(days * m_yearDays / (double) artificialNbDaysInYear);
    }


    /**
     * Whole years and months are weighted with the configured sizes. The first and last months
     * count in proportion to their real length, rounded. Example with 360/30, Jan 16 to Feb 14 in
     * a 28-day February: 30 + round(16 * 30 / 31) = 45, minus round(14 * 30 / 28) = 15, gives 30.
     */
    public BigDecimal days(Date pFrom, Date pTo)
    {
        if (null == pFrom || null == pTo || pTo.before(pFrom))
            return null;

        Calendar calFrom = new GregorianCalendar();
        calFrom.setTime(pFrom);
        Calendar calTo = new GregorianCalendar();
        calTo.setTime(pTo);

        // number of days between both months, ignoring the days of month
        int days = (calTo.get(Calendar.YEAR) - calFrom.get(Calendar.YEAR)) * m_yearDays
                + (calTo.get(Calendar.MONTH) - calFrom.get(Calendar.MONTH)) * m_monthDays;

        // proportional share of the first month
        if (calFrom.get(Calendar.DATE) > 1)
        {
            // A start on the 1st adds the full month size. A later start adds the share of the
            // remaining days, the start day included.
            days += Math.round((double)(calFrom.getActualMaximum(Calendar.DATE)
                    - calFrom.get(Calendar.DATE) + 1) * m_monthDays
                    / calFrom.getActualMaximum(Calendar.DATE));
        }
        else
            days += m_monthDays;

        // removes the proportional rest of the last month
        if (calTo.get(Calendar.DATE) < calTo.getActualMaximum(Calendar.DATE))
        {
            // An end on the month's last day keeps the full month. Otherwise the share of the days
            // after the end date is removed.
            days -= Math.round((double)(calTo.getActualMaximum(Calendar.DATE)
                    - calTo.get(Calendar.DATE)) * m_monthDays
                    / calTo.getActualMaximum(Calendar.DATE));
        }

        return new BigDecimal(days);
    }


    /**
     *
     * @param mainStart: start date
     * @param mainEnd: end date
     * @param starts: list of start dates for exceptional periods
     * @param ends: list of end dates for exceptional periods
     * @param active: state of the days within the exceptional periods; all other days get the opposite state
     * @return number of active days in the artificial calendar, null if the dates are invalid or not within the same year
     */
    public BigDecimal days(Date mainStart, Date mainEnd, Date[] starts, Date[] ends, boolean active)
    {
        // This works within one calendar year only, and a period crossing a year returns null.
        // Days inside an exception period take the state active and all other days take !active.
        // starts and ends are read in parallel, so ends needs at least as many entries as starts.
        // A null in either entry skips that period.
        if (null == mainStart || null == mainEnd || mainEnd.before(mainStart))
            return null;

        Calendar calFrom = new GregorianCalendar();
        calFrom.setTime(mainStart);
        Calendar calTo = new GregorianCalendar();
        calTo.setTime(mainEnd);
        if (calFrom.get(Calendar.YEAR) == calTo.get(Calendar.YEAR))
        {
            int year = calFrom.get(Calendar.YEAR);
            // There is one slot per real day of the year, 365 or 366.
            boolean[] isActiveThisDay = new boolean[calFrom.getActualMaximum(Calendar.DAY_OF_YEAR)];
            // all days are considered active if exceptions are non active
            Arrays.fill(isActiveThisDay, !active);
            // for each exceptional period we individually mark the days in the isActiveThisDay array
            for (int i = 0; i < starts.length; i++)
            {
                if (null == starts[i] || null == ends[i])
                {
                    continue;
                }

                // prepare effective start (between mainStart and mainEnd)
                Date start = starts[i];
                // After clipping, a period lying wholly before or after the main period has its
                // start after its end, so the loop below marks nothing.
                if (start.before(mainStart))
                {
                    start = mainStart;
                }
                // prepare effective end (between mainStart and mainEnd)
                Date end = ends[i];
                if (end.after(mainEnd))
                {
                    end = mainEnd;
                }

                // marks days as (un)active in the isActiveThisDay array
                Calendar calStart = new GregorianCalendar();
                calStart.setTime(start);
                Calendar calEnd = new GregorianCalendar();
                calEnd.setTime(end);
                // Full timestamps are compared, so the times of day of start and end decide
                // whether the last day is marked.
                while (!calStart.after(calEnd))
                {
                    // notice 1: if both dates are in the same year, then start/end are also within same year
                    // notice 2: DAY_OF_YEAR value is 1 based, but the array is 0 based. Thus we substract 1.
                    int idayOfTheYear = calStart.get(Calendar.DAY_OF_YEAR) - 1;
                    // Every period writes the same value, so overlapping days are counted once.
                    isActiveThisDay[idayOfTheYear] = active;
                    calStart.add(Calendar.DAY_OF_YEAR, 1);
                }
            }
            // overlapping periods are resolved by the isActiveThisDay array

            // removes days before mainStart
            for (int i = 0; i < (calFrom.get(Calendar.DAY_OF_YEAR) - 1); i++)
            {
                isActiveThisDay[i] = false;
            }
            // removes days after mainEnd
            for (int i = calTo.get(Calendar.DAY_OF_YEAR); i < isActiveThisDay.length; i++)
            {
                isActiveThisDay[i] = false;
            }
            // calculates effective days per month for the whole year

            int lNbDays = 0;
            for (int imonth = 0; imonth < 12; imonth++)
            {
                lNbDays += activeDaysInMonth(year, imonth, isActiveThisDay);
            }
            // scale for artificial calendar
            if (lNbDays >= 12 * m_monthDays)
            {
                // Twelve full artificial months are raised to the configured year length. Example
                // with 365/30: a fully active year gives 12 * 30 = 360 and is returned as 365.
                lNbDays = m_yearDays;
            }

            return BigDecimal.valueOf(lNbDays);
        }
        return null;
    }

    /**
     * Returns the number of artificial days of a month according isActiveThisDay and artificial calendar rules.
     * @param year: year (4 digit year)
     * @param month: month (0 --> january, 1 --> february, 11 --> december)
     * @param isActiveThisDay: boolean array indicating the active days of the input year
     *
     * @return the number of active days of the month (using artificial calendar)
     */
    private int activeDaysInMonth(int year, int month, boolean[] isActiveThisDay)
    {
        // Only the first min(30, month length) days are read, so the 31st never counts. February
        // reads 28 or 29 days; as in workingDays its last day is day 30, so an active last day
        // with an active day before it also counts the days up to 30.
        Calendar calmonth = new GregorianCalendar(year, month, 1);
        // day of the year value is 1 based, but the array is 0 based. Thus we substract 1.
        int iDayOfYear = calmonth.get(Calendar.DAY_OF_YEAR) - 1;
        int lNbDaysInMonth = Math.min(DateUtils.ARTIFICIAL_NB_DAYS_IN_MONTH, calmonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        int lNbDays = 0;
        for (int i = iDayOfYear; i < iDayOfYear + lNbDaysInMonth; i++)
        {
            if (isActiveThisDay[i])
            {
                lNbDays++;
            }
        }
        if (lNbDaysInMonth < DateUtils.ARTIFICIAL_NB_DAYS_IN_MONTH && isActiveThisDay[iDayOfYear + lNbDaysInMonth - 1]
                && isActiveThisDay[iDayOfYear + lNbDaysInMonth - 2])
        {
            lNbDays += DateUtils.ARTIFICIAL_NB_DAYS_IN_MONTH - lNbDaysInMonth;
        }
        // The count is capped at the configured month size. Example: a fully active January reads
        // 30 days and returns 30 with m_monthDays 30, or 28 with m_monthDays 28.
        return Math.min(lNbDays, m_monthDays);
    }


    /**
     * Returns the amount of months between two dates.
     *
     * @param pFrom
     *            the start date
     * @param pTo
     *            the end date; its month counts fully from the 30th (or the last day of a shorter month)
     * @return the amount of months
     */
    public BigDecimal months(Date pFrom, Date pTo)
    {
        // The end month already counts from the 30th, or from the last day of February. Example:
        // Jan 15 to Mar 30 gives 3, and Jan 15 to Feb 28 in a non-leap year gives 2.
        if (null == pFrom || null == pTo || pTo.before(pFrom))
            return null;

        Calendar calFrom = new GregorianCalendar();
        calFrom.setTime(pFrom);
        Calendar calTo = new GregorianCalendar();
        calTo.setTime(pTo);

        int months = calTo.get(Calendar.MONTH) - calFrom.get(Calendar.MONTH);
        if (calTo.get(Calendar.DATE) >= Math.min(DateUtils.ARTIFICIAL_NB_DAYS_IN_MONTH, calTo.getActualMaximum(Calendar.DATE)))
        {
            months++;
        }
        months += (calTo.get(Calendar.YEAR) - calFrom.get(Calendar.YEAR)) * 12;
        return new BigDecimal(months);
    }

}
