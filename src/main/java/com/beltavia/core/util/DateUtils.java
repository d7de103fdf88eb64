package com.beltavia.core.util;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * An utility class for common used date operations.
 *
 * <p/>
 * Notes:<ol>
 * <li> Computations in the "artificial calendar" use ARTIFICIAL_NB_DAYS_IN_MONTH = 30 and ARTIFICIAL_NB_DAYS_IN_YEAR = 360.
 * <li> A tax year is always ARTIFICIAL_NB_DAYS_IN_YEAR and a tax month is always ARTIFICIAL_NB_DAYS_IN_MONTH.
 * </ol>
 *
 */
public class DateUtils
{

    /**
     * These are the sizes of the 30/360 calendar. daysBetween and daysReductionFactor switch to it
     * only when the year size is exactly 360.
     */
    public static final int ARTIFICIAL_NB_DAYS_IN_MONTH = 30;
    public static final int ARTIFICIAL_NB_DAYS_IN_YEAR = 360;

    public enum DateField
    {
        /**
         * Each constant carries the Calendar field it reads or changes. DAY is the day of month.
         */
        YEAR(Calendar.YEAR), MONTH(Calendar.MONTH), DAY(Calendar.DATE);
        final int m_calField;

        private DateField(int calField)
        {
            m_calField = calField;
        }
    }

    /**
     * Adds the given value to the calendar date.
     *
     * @param pDate
     *            the base date (may be null)
     * @param pAmount
     *            amount to be added to the base date (truncated, if necessary)
     * @param pField
     *            the field to which the value is added to
     * @return a new date: the base date + amount of the given field
     * @deprecated
     */
    @Deprecated
    public static Date add(Date pDate, BigDecimal pAmount, DateField pField)
    {
        // The default time zone is used. A null amount returns the same Date instance. intValue
        // truncates a fractional amount, so 1.9 adds 1. Adding months clamps to the month end: Jan
        // 31 plus one month gives the last day of February.
        if (pDate == null)
        {
            return null;
        }
        if (pAmount != null)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTime(pDate);
            cal.add(pField.m_calField, pAmount.intValue());
            return cal.getTime();
        }
        return pDate;
    }

    /**
     * Subtracts the given value from the calendar date.
     *
     * @param pDate
     *            the base date (may be null)
     * @param pAmount
     *            amount to be subtracted from the base date (truncated, if necessary)
     * @param pField
     *            the field to which the value is subtracted from
     * @return a new date: the base date - amount of the given field
     * @deprecated
     */
    @Deprecated
    public static Date subtract(Date pDate, BigDecimal pAmount, DateField pField)
    {
        // The same rules apply as in add, with the truncated amount negated.
        if (pDate == null)
        {
            return null;
        }
        if (pAmount != null)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTime(pDate);
            cal.add(pField.m_calField, -pAmount.intValue());
            return cal.getTime();
        }
        return pDate;
    }

    /**
     * Returns the value of a date field.
     *
     * @param pDate
     *            the base date
     * @param pField
     *            the field to return
     * @return the value of the given field
     */
    public static BigDecimal get(Date pDate, DateField pField)
    {
        // MONTH is returned 0-based, so January gives 0.
        if (pDate == null)
        {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(pDate);
        return BigDecimal.valueOf(cal.get(pField.m_calField));
    }

    /**
     * Sets a date field with a new value.
     *
     * @param pDate  the base date
     * @param pField the field to set
     * @param pValue the new value to set (truncated)
     * @return a new date with the given field changed
     */
    public static Date set(Date pDate, DateField pField, BigDecimal pValue)
    {
        if (pDate == null)
        {
            return null;
        }
        // A null field or value returns the same Date instance.
        if (pField == null || pValue == null)
        {
            return pDate;
        }
        final Calendar cal = Calendar.getInstance();
        cal.setTime(pDate);
        // The default Calendar is lenient, so an out-of-range value rolls over instead of failing.
        // DAY 32 in January gives Feb 1, and MONTH 1 on Jan 31 lands in early March.
        cal.set(pField.m_calField, pValue.intValue());
        return cal.getTime();
    }

    /**
     * Returns the later of both dates; a null date is ignored.
     *
     * @param pDate1 first date
     * @param pDate2 second date
     * @return the later date
     */
    public static Date max(Date pDate1, Date pDate2)
    {
        if (pDate1 != null)
        {
            if (pDate2 != null && pDate2.after(pDate1))
            {
                return pDate2;
            }
            return pDate1;
        }
        return pDate2;
    }

    /**
     * Returns the earlier of both dates; a null date is ignored.
     *
     * @param pDate1 first date (optional)
     * @param pDate2 second date (optional)
     * @return the earlier date
     */
    public static Date min(Date pDate1, Date pDate2)
    {
        if (pDate1 != null)
        {
            if (pDate2 != null && pDate2.before(pDate1))
            {
                return pDate2;
            }
            return pDate1;
        }
        return pDate2;
    }

    /**
     * Returns the limit if it is before the checked value.
     *
     * @param pCheck the value to check
     * @param pLimit the limit
     * @return the limit if both are given and the limit is before the value, otherwise null
     */
    public static Date amin(Date pCheck, Date pLimit)
    {
        // Unlike min, this returns null, not pCheck, when the limit does not cut. Equal dates also
        // give null.
        if (pCheck != null)
        {
            if (pLimit != null && pLimit.before(pCheck))
            {
                return pLimit;
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the limit if it is after the checked value.
     *
     * @param pCheck the value to check
     * @param pLimit the limit
     * @return the limit if both are given and the limit is after the value, otherwise null
     */
    public static Date amax(Date pCheck, Date pLimit)
    {
        // Unlike max, this returns null, not pCheck, when the limit does not cut. Equal dates also
        // give null.
        if (pCheck != null)
        {
            if (pLimit != null && pLimit.after(pCheck))
            {
                return pLimit;
            }
            return null;
        }
        return null;
    }

    /**
     * Compares two dates considering the possibility of null values.
     * Null values are considered lower than not null values.
     *
     * @param pDate1 first date
     * @param pDate2 second date
     * @return as compareTo()
     */
    public static int compare(Date pDate1, Date pDate2)
    {
        if (pDate1 != null)
        {
            if (pDate2 != null)
            {
                return pDate1.compareTo(pDate2);
            }
            else
            {
                return 1;
            }
        }
        else
        {
            if (pDate2 != null)
            {
                return -1;
            }
            else
            {
                return 0;
            }
        }
    }

    /**
     * Returns the first date if it is not null, otherwise the second one.
     *
     * @param pDefault the preferred date
     * @param pIfNullDefaultVal the date used if the first one is null
     * @return the chosen date
     */
    public static Date defaultVal(Date pDefault, Date pIfNullDefaultVal)
    {
        return pDefault != null ? pDefault : pIfNullDefaultVal;
    }

    /**
     * Creates a calendar date from year, month and day.
     *
     * <p/>
     * <p>
     * The time is set to 12:00.
     * </p>
     *
     * @param pYear
     *            the year, 4 digits
     * @param pMonth
     *            the month, 0..11
     * @param pDay
     *            the day, 1..31
     * @return a calendar date or null, if at least one parameter is null.
     */
    public static Date create(BigDecimal pYear, BigDecimal pMonth, BigDecimal pDay)
    {
        if (pYear == null || pMonth == null || pDay == null)
        {
            return null;
        }
        // The month is 0-based and the lenient calendar rolls over: month 3 with day 31 gives May
        // 1. The time is noon in the default time zone.
        GregorianCalendar cal = new GregorianCalendar(pYear.intValue(), pMonth.intValue(), pDay.intValue(), 12, 0);
        return cal.getTime();
    }

    /**
     * Calculates the number of days existing between one start date and one end date,
     * <br>
     * including both days.
     *
     * @param pStart         start date
     * @param pEnd           end date (included in the calculation)
     * @param pNbDaysPerYear number of days per year: ARTIFICIAL_NB_DAYS_IN_YEAR for 30/360 days,
     *                       any other value for real calendar days
     * @return number of days between pStart and pEnd. Returns 0 if any of the dates is null or if start is after end.
     */
    public static int daysBetween(Date pStart, Date pEnd, int pNbDaysPerYear)
    {
        // Null dates and a start after the end give 0 on both branches. Only exactly 360 selects
        // 30/360, so 365 or 366 use real calendar days.
        if (pStart == null || pEnd == null)
        {
            return 0;
        }
        if (pNbDaysPerYear == DateUtils.ARTIFICIAL_NB_DAYS_IN_YEAR)
        {
            return taxDaysBetween(pStart, pEnd);
        }
        else
        {
            return calendarDaysBetween(pStart, pEnd);
        }
    }

    /**
     * Calculates a difference between two dates with the underlying assumption that 30 days makes one month and
     * 360 days make one year.
     * Note: if pBeginTerm is after pEndTerm, return 0.
     *
     * @param pBeginTerm the start date
     * @param pEndTerm   the end date (included in the calculation)
     * @return number of 30/360 days between pBeginTerm and pEndTerm (number of business days)
     */
    public static int taxDaysBetween(Date pBeginTerm, Date pEndTerm)
    {
        return taxDaysBetween(pBeginTerm, pEndTerm, ARTIFICIAL_NB_DAYS_IN_YEAR, ARTIFICIAL_NB_DAYS_IN_MONTH);
    }

    /**
     * Calculates a difference between two dates with the underlying assumption that 30 days makes one month and
     * the given number of days make one year.
     * Note: if pBeginTerm is after pEndTerm, return 0.
     *
     * @param pBeginTerm the start date
     * @param pEndTerm   the end date (included in the calculation)
     * @param pNbDaysPerYear  number of days per year
     * @return number of days between pBeginTerm and pEndTerm (number of business days)
     */
    public static int taxDaysBetween(Date pBeginTerm, Date pEndTerm, int pNbDaysPerYear)
    {
        // Years are weighted with pNbDaysPerYear but months with 30. Dec 1 to Jan 1 of the next
        // year gives 366 - 331 + 1 = 36 with 365, and 31 with 360.
        return taxDaysBetween(pBeginTerm, pEndTerm, pNbDaysPerYear, ARTIFICIAL_NB_DAYS_IN_MONTH);
    }

    /**
     * Calculates a difference between two dates with the underlying assumption that the given number of days
     * makes one month and one year.
     * Note: if pBeginTerm is after pEndTerm, return 0.
     *
     * @param pBeginTerm the start date
     * @param pEndTerm   the end date (included in the calculation)
     * @param pNbDaysPerYear  number of days per year
     * @param pNbDaysPerMonth number of days per month
     * @return number of days between pBeginTerm and pEndTerm (number of business days)
     */
    public static int taxDaysBetween(Date pBeginTerm, Date pEndTerm, int pNbDaysPerYear, int pNbDaysPerMonth)
    {
        // Month ends are mapped to day 30 using the fixed 30, whatever pNbDaysPerMonth is. Both
        // days count. Example with 360/30: Jan 31 to Feb 28 in a non-leap year gives 60 - 30 + 1 =
        // 31. Jan 1 to Dec 31 gives 360, and equal dates give 1.
        if (pBeginTerm == null || pEndTerm == null)
        {
            return 0;
        }

        // Equal timestamps pass. A begin that is only later in the day than the end returns 0.
        if (pBeginTerm.after(pEndTerm))
        {
            return 0;
        }

        GregorianCalendar calFrom = new GregorianCalendar();
        GregorianCalendar calTo = new GregorianCalendar();
        calFrom.setTime(pBeginTerm);

        int dayFrom = calFrom.get(Calendar.DATE);
        int monthFrom = calFrom.get(Calendar.MONTH);
        int yearFrom = calFrom.get(Calendar.YEAR);
        calTo.setTime(pEndTerm);

        int dayTo = calTo.get(Calendar.DATE);
        int monthTo = calTo.get(Calendar.MONTH);
        int yearTo = calTo.get(Calendar.YEAR);

        // the last day of february and days after the 30th count as day 30

        int maxdayFrom = ARTIFICIAL_NB_DAYS_IN_MONTH;
        // Only February can end before day 30. Its last day, 28 or 29, is mapped to 30.
        if (Calendar.FEBRUARY == monthFrom)
        {
            maxdayFrom = calFrom.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        int maxdayTo = ARTIFICIAL_NB_DAYS_IN_MONTH;
        if (Calendar.FEBRUARY == monthTo)
        {
            maxdayTo = calTo.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        if (dayFrom >= maxdayFrom)
        {
            dayFrom = ARTIFICIAL_NB_DAYS_IN_MONTH;
        }
        if (dayTo >= maxdayTo)
        {
            dayTo = ARTIFICIAL_NB_DAYS_IN_MONTH;
        }

        // number of days between the start of the first year and the start of the period
        int lNbMonthFromToStartYearBase = monthFrom * pNbDaysPerMonth + dayFrom;

        // number of days between the start of the first year and the end of the period
        int lNbMonthFromToEndYearBase = (yearTo - yearFrom) * pNbDaysPerYear + monthTo * pNbDaysPerMonth + dayTo;

        // the difference between both + 1 (both included days)

        return lNbMonthFromToEndYearBase - lNbMonthFromToStartYearBase + 1;
    }

    /**
     * Calculates the real number of calendar days between two dates, both days included.
     *
     * Note: if pBeginTerm is after pEndTerm, return 0.
     *
     * @param pBeginTerm the start date (included in the calculation)
     * @param pEndTerm   the end date (included in the calculation)
     * @return number of days between pBeginTerm and pEndTerm
     */
    public static int calendarDaysBetween(Date pBeginTerm, Date pEndTerm)
    {
        // The method steps one day at a time until the date fields match, so its run time grows
        // with the distance. Both days count: equal days give 1, and Jan 30 to Feb 2 gives 4. A
        // begin that is only later in the day than the end returns 0.
        if (pBeginTerm == null || pEndTerm == null)
        {
            return 0;
        }

        if (pBeginTerm.after(pEndTerm))
        {
            return 0;
        }

        Calendar calStart = Calendar.getInstance();
        final Calendar calEnd = Calendar.getInstance();
        calStart.setTime(pBeginTerm);
        calEnd.setTime(pEndTerm);

        // one tick for every day that calStart is advanced until equality
        // is reached
        int dayDiff = 1;
        // if calStart is greater than calEnd, difference must be negated
        if (calStart.after(calEnd))
        {
            dayDiff = -1;
        }

        // the time of both dates is set to noon
        Calendar[] lstCal = new Calendar[] { calStart, calEnd };
        for (Calendar cal : lstCal)
        {
            cal.set(Calendar.HOUR_OF_DAY, 12);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        int days = dayDiff;

        // while days, months, years are different
        while (calStart.get(Calendar.DATE) != calEnd.get(Calendar.DATE)
                || calStart.get(Calendar.MONTH) != calEnd.get(Calendar.MONTH)
                || calStart.get(Calendar.YEAR) != calEnd.get(Calendar.YEAR))
        {
            // advance calStart by dayDiff, while counting
            // the number of days by which it has been advanced.
            calStart.add(Calendar.DATE, dayDiff);
            days += dayDiff;
        }
        return days;
    }

    /**
     * Calculates the age at a given reference date.
     * The birth date can be in the future, in which case the age is 0.
     * @param pDateOfBirth a date
     * @param pRefDate the date at which the age is calculated
     * @return the integer age
     */
    public static int calcAge(Date pDateOfBirth, Date pRefDate)
    {
        // Age is counted in whole months. In the birthday month, a birth day of month later than
        // the reference day removes one year. Example: born on the 20th, with a reference ten
        // years later in the same month on the 10th: 120 / 12 = 10, reduced to 9. A future birth
        // date gives a negative value, which is raised to 0.
        GregorianCalendar cal1 = new GregorianCalendar();
        cal1.setTime(pDateOfBirth);
        GregorianCalendar cal2 = new GregorianCalendar();
        cal2.setTime(pRefDate);
        // same year, then age for both dates is by definition 0
        if (getYear(cal1) == getYear(cal2))
        {
            return 0;
        }
        // number of months elapsed from initial date to end period
        final int dateMonth1 = (12 * getYear(cal1)) + getMonth(cal1);
        final int dateMonth2 = (12 * getYear(cal2)) + getMonth(cal2);

        // Integer division truncates toward zero, so both 11 and -5 months give 0.
        int age = (dateMonth2 - dateMonth1) / 12;
        // in the birthday month the birthday may not have been celebrated yet.
        // Its age is one year less.
        if ((dateMonth2 - dateMonth1) % 12 == 0 && getDay(cal1) > getDay(cal2))
        {
            age--;
        }
        return Math.max(0, age);
    }

    /**
     * Returns the date from a calendar.
     *
     * @param pDate : the calendar
     * @return the date
     */
    public static Date getDate(Calendar pDate)
    {
        return pDate.getTime();
    }

    /**
     * Returns the year from a calendar.
     *
     * @param pDate : calendar date
     * @return The year in a 4 digits format 2002
     */
    public static int getYear(Calendar pDate)
    {
        return pDate.get(Calendar.YEAR);
    }

    /**
     * Returns the month from a calendar.
     *
     * @param pDate : calendar date
     * @return The month from 0..11
     */
    public static int getMonth(Calendar pDate)
    {
        return pDate.get(Calendar.MONTH);
    }

    /**
     * Returns the day from a calendar.
     *
     * @param pDate : calendar date
     * @return The day in the month from 1..x
     */
    public static int getDay(Calendar pDate)
    {
        return pDate.get(Calendar.DATE);
    }

    /**
     * Return a factor to multiply a basic amount with to reduce the output performed in a whole year
     * to the appropriate amount for the period. The year consists of 360 days and month 360/12.
     *
     * @param begin      : first day
     * @param last       : last day
     * @return The percentage of a year
     */
    public static BigDecimal taxDaysReductionFactor(Date begin, Date last)
    {
        if (begin != null && last != null)
        {
            // Example: 180 days in 30/360 give 0.5. A start after the end gives 0.0.
            int taxDays = taxDaysBetween(begin, last);
            return BigDecimal.valueOf((double)taxDays / ARTIFICIAL_NB_DAYS_IN_YEAR);
        }
        else
        {
            return null;
        }
    }

    /**
     * Return the factor for a year to reduce amount for the last year of output.
     * The year consists of 12/12 months.
     *
     * @param pStart : first day
     * @param pEnd   : last day
     * @return The percentage of a year
     */
    public static BigDecimal taxMonthsReductionFactor(Date pStart, Date pEnd)
    {
        if (pStart != null && pEnd != null)
        {
            // Example: 6 counted months give 0.5, and 12 give 1.0.
            int taxMonths = taxMonthsBetween(pStart, pEnd);
            return BigDecimal.valueOf((double) taxMonths / 12);
        }
        else
        {
            return null;
        }
    }

    /**
     * Calculate the amount of months between two dates.
     *
     * @param pStart first day
     * @param pEnd   last day
     * @return the amount of months
     */
    public static int taxMonthsBetween(Date pStart, Date pEnd)
    {
        // Unlike the other helpers, null dates throw IllegalArgumentException. A start on the 1st
        // also counts an incomplete last month: Jan 1 to Jan 10 gives 1, and Jan 1 to Dec 31 gives
        // 12.
        if (pStart != null && pEnd != null)
        {
            if (pStart.after(pEnd))
            {
                return 0;
            }

            GregorianCalendar calFrom = new GregorianCalendar();
            GregorianCalendar calTo = new GregorianCalendar();
            calFrom.setTime(pStart);
            calTo.setTime(pEnd);

            // The start date is incremented with months until it
            // passes the last date
            int nbMonths = 0;
            // Since start <= end, the loop runs at least once. Calendar.add clamps to the month
            // end, so a start on Jan 31 continues from the 28th or 29th after February.
            while (!calFrom.after(calTo))
            {
                nbMonths++;
                calFrom.add(Calendar.MONTH, 1);
            }

            // A period starting on day 1 of a month keeps the
            // counted months
            if (calFrom.get(Calendar.DATE) == 1)
            {
                if (nbMonths == 0)
                {
                    nbMonths = 1;
                }
            }
            // otherwise the last incomplete month is not counted
            else if (nbMonths > 0)
            {
                // Example: Jan 15 to Mar 20 counts Jan 15, Feb 15 and Mar 15, stops at Apr 15 and
                // drops one month, giving 2. Jan 15 to Jan 15 gives 0.
                nbMonths--;
            }
            return nbMonths;
        }
        else
        {
            throw new IllegalArgumentException(
                "DateUtils.taxMonthsBetween(): start/end must no be null.");
        }
    }


    /**
     * Calculates a factor between two dates based on nbDaysPerYear.
     *
     * @param pBeginTerm the start date
     * @param pEndTerm   the end date (included in the calculation)
     * @param pNbDaysPerYear  number of days per year: ARTIFICIAL_NB_DAYS_IN_YEAR for 30/360 days,
     *                        any other value for real calendar days
     * @return the factor
     */
    public static BigDecimal daysReductionFactor(Date pBeginTerm, Date pEndTerm, int pNbDaysPerYear)
    {
        // Unlike daysBetween, null dates give null here. A start after the end gives 0.0 on both
        // branches.
        if (pBeginTerm == null || pEndTerm == null)
        {
            return null;
        }
        if (pNbDaysPerYear == DateUtils.ARTIFICIAL_NB_DAYS_IN_YEAR)
        {
            return taxDaysReductionFactor(pBeginTerm, pEndTerm);
        }

        // otherwise real calendar days are used
        int nbDays = calendarDaysBetween(pBeginTerm, pEndTerm);
        // With pNbDaysPerYear 0 the double division is infinite, and BigDecimal.valueOf rejects
        // that with NumberFormatException. Example: 183 days over 366 give 0.5.
        return BigDecimal.valueOf((double)nbDays / pNbDaysPerYear);
    }
}
