package com.beltavia.jtax.util2;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Date helpers. Calendars use the default time zone and locale. The 30/360 rules use
 * DAYS_PER_MONTH and DAYS_PER_YEAR.
 */
public class DateUtils {
    private static final Logger log = LoggerFactory.getLogger(DateUtils.class);
    public static final int DAYS_PER_MONTH = 30;
    public static final int DAYS_PER_YEAR = 360;

    /**
     * DAY maps to DAY_OF_MONTH. Calendar.add carries overflow into month and year, so adding 40
     * days moves into later months.
     */
    public enum DateUnit {
        YEAR(Calendar.YEAR),
        MONTH(Calendar.MONTH),
        DAY(Calendar.DAY_OF_MONTH);

        final int m_calField;

        private DateUnit(int calField) {
            m_calField = calField;
        }
    }

    public static Date addToDate(Date d, BigDecimal am, DateUnit unit) {
        try {
            if (d == null) {
                return null;
            }
            if (am != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                // intValue truncates the amount, so 2.7 adds 2. Adding one month to 31.1.2012
                // gives 29.2.2012, because Calendar clamps the day. A null unit ends in the catch
                // and returns null.
                c.add(unit.m_calField, am.intValue());
                d = c.getTime();
            }
            return d;
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    public static Date subtractFromDate(Date d, BigDecimal am, DateUnit unit) {
        try {
            if (d == null) {
                return null;
            }
            if (am != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                // Same truncation and clamping as addToDate: 31.3.2012 minus one month gives
                // 29.2.2012.
                c.add(unit.m_calField, -am.intValue());
                d = c.getTime();
            }
            return d;
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    public static BigDecimal getFieldValue(Date d, DateUnit unit) {
        try {
            if (d == null) {
                return null;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // MONTH is zero-based, so January yields 0.
            int y = c.get(unit.m_calField);
            return BigDecimal.valueOf(y);
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    public static Date setFieldValue(Date d, DateUnit unit, BigDecimal amount) {
        try {
            if (d == null) {
                return null;
            }
            if (unit == null || amount == null) {
                return d;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // The calendar is lenient, so out-of-range values roll over: day 32 in January gives 1
            // February.
            c.set(unit.m_calField, amount.intValue());
            return c.getTime();
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    /**
     * A null argument yields the other date, and two nulls yield null. For equal dates d1 is
     * returned.
     */
    public static Date maxDate(Date d1, Date d2) {
        try {
            if (d1 == null) {
                return d2;
            }
            if (d2 == null) {
                return d1;
            }
            if (d2.after(d1)) {
                return d2;
            }
            return d1;
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    /**
     * Same null rules as maxDate. For equal dates d1 is returned.
     */
    public static Date minDate(Date d1, Date d2) {
        try {
            if (d1 == null) {
                return d2;
            }
            if (d2 == null) {
                return d1;
            }
            if (d2.before(d1)) {
                return d2;
            }
            return d1;
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    /**
     * Returns date only when it is strictly earlier than limit. Equal dates, a null date or a null
     * limit give null.
     */
    public static Date dateIfEarlier(Date limit, Date date) {
        try {
            if (limit == null) {
                return null;
            }
            if (date != null && date.before(limit)) {
                return date;
            } else {
                return null;
            }
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    /**
     * Returns da only when it is strictly later than dH. Otherwise, or for a null argument,
     * returns null.
     */
    public static Date dateIfLater(Date dH, Date da) {
        try {
            if (dH == null) {
                return null;
            }
            if (da != null && da.after(dH)) {
                return da;
            } else {
                return null;
            }
        } catch (Exception e) {
            log.warn("Unexpected ", e);
            return null;
        }
    }

    /**
     * Null-valued dates are sorted before non-null-valued dates when sorting ascending.
     *
     * @param d1 first date
     * @param d2 second date
     * @return comparison result
     */
    public static int compareNullable(Date d1, Date d2) {
        if (d1 != null && d2 != null) {
            return d1.compareTo(d2);
        } else if (d1 != null) {
            return 1;
        } else if (d2 != null) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * If first date is null, second date is returned, else first date.
     *
     * @param d1 first date
     * @param d2 second date
     * @return first non-null date
     */
    public static Date firstNonNull(Date d1, Date d2) {
        return d1 != null ? d1 : d2;
    }

    /**
     * Creates a date at noon. Returns null when one of the values is null.
     *
     * @param year  year
     * @param month zero-based month
     * @param day   day of month
     * @return the date
     */
    public static Date createDate(BigDecimal year, BigDecimal month, BigDecimal day) {
        if (year == null || month == null || day == null) {
            return null;
        }
        // Lenient fields roll over, so month 12 of 2012 gives January 2013. intValue truncates
        // fractions.
        return new GregorianCalendar(year.intValue(), month.intValue(), day.intValue(), 12, 0).getTime();
    }

    /**
     * @param start     Start date
     * @param end       End date
     * @param dayCount  Day count
     * @return the number of days between start and end date, 0 if a date is missing
     */
    public static int daysBetween(Date start, Date end, int dayCount) {
        if (start == null || end == null) {
            return 0;
        }
        // Only 360 selects 30/360. Any other value counts actual days, with both ends included.
        if (dayCount == DAYS_PER_YEAR) {
            return days360(start, end);
        } else {
            return actualDaysBetween(start, end);
        }
    }

    /**
     * @param start Start date
     * @param end   End date
     * @return the number of days between start and end date
     */
    public static int days360(Date start, Date end) {
        return daysBetweenRule(start, end, DAYS_PER_YEAR, DAYS_PER_MONTH);
    }

    /**
     * @param start    Start date
     * @param end      End date
     * @param dayCount Days per year
     * @return the number of days between start and end date according to the given rules
     */
    public static int daysBetweenBasis(Date start, Date end, int dayCount) {
        return daysBetweenRule(start, end, dayCount, DAYS_PER_MONTH);
    }

    /**
     * @param start     Start date
     * @param end       End date
     * @param yearDays  Days per year
     * @param monthDays Days per month
     * @return the number of days between start and end date according to the given rules
     */
    public static int daysBetweenRule(Date start, Date end, int yearDays, int monthDays) {
        if (start == null || end == null) {
            return 0;
        }
        if (start.after(end)) {
            return 0;
        }
        int days = 0;
        GregorianCalendar sC = new GregorianCalendar();
        GregorianCalendar eC = new GregorianCalendar();

        sC.setTime(start);
        int sDays = sC.get(Calendar.DAY_OF_MONTH);
        int sMonths = sC.get(Calendar.MONTH);
        int sYears = sC.get(Calendar.YEAR);

        eC.setTime(end);
        int eDays = eC.get(Calendar.DAY_OF_MONTH);
        int eMonths = eC.get(Calendar.MONTH);
        int eYears = eC.get(Calendar.YEAR);

        // The end of February counts as day 30 (28.2.2011 and 29.2.2012), and elsewhere only the
        // 31st is cut to 30. The cut always uses DAYS_PER_MONTH, whatever monthDays is.
        int sLast = DAYS_PER_MONTH;
        if (Calendar.FEBRUARY == sMonths) {
            sLast = sC.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        int eLast = DAYS_PER_MONTH;
        if (Calendar.FEBRUARY == eMonths) {
            eLast = eC.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (sDays >= sLast) {
            sDays = DAYS_PER_MONTH;
        }

        if (eDays >= eLast) {
            eDays = DAYS_PER_MONTH;
        }

        // Both days are included: 15.1.2012 to 14.2.2012 gives 30 + 14 - 15 + 1 = 30, and 1.1 to
        // 31.12 gives 360.
        days = monthDays * eMonths + eDays - (monthDays * sMonths + sDays) + 1;
        days += yearDays * (eYears - sYears);

        return days;
    }

    /**
     * Actual days between start/end date, inclusive both days e.g. 1.1.2012 and 2.1.2012 returns 2
     *
     * @param start Start date
     * @param end   End date
     * @return the number of days, 0 if a date is missing or start is after end
     */
    public static int actualDaysBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        if (start.after(end)) {
            return 0;
        }
        int days = 0;
        Calendar s = Calendar.getInstance();
        Calendar e = Calendar.getInstance();
        s.setTime(start);
        e.setTime(end);
        int step = s.after(e) ? -1 : 1;
        // Starts at 1 so that the start day counts, and equal dates give 1. The loop compares only
        // day, month and year, so time of day is ignored. It takes one step per day, so cost grows
        // with the span.
        days = step;

        for (Calendar t : new Calendar[]{s, e}) {
            t.set(Calendar.HOUR_OF_DAY, 12);
            t.set(Calendar.MINUTE, 0);
            t.set(Calendar.SECOND, 0);
            t.set(Calendar.MILLISECOND, 0);
        }
        // ok, brute force
        while (!(s.get(Calendar.DAY_OF_MONTH) == e.get(Calendar.DAY_OF_MONTH)
                && s.get(Calendar.MONTH) == e.get(Calendar.MONTH)
                && s.get(Calendar.YEAR) == e.get(Calendar.YEAR))) {
            s.add(Calendar.DAY_OF_MONTH, step);
            days += step;
        }

        return days;
    }

    /**
     * @param start FIRST date of Time period
     * @param end   LAST date of time period
     * @return number of COMPLETE years between start/end, never negative
     */
    public static int wholeYearsBetween(Date start, Date end) {
        int years = 0;
        Calendar s = new GregorianCalendar();
        s.setTime(start);
        Calendar e = new GregorianCalendar();
        e.setTime(end);

        // Dates in the same calendar year give 0, so 1.1.2012 to 31.12.2012 gives 0.
        if (getYear(s) == getYear(e)) {
            return 0;
        }

        int sMon = 12 * getYear(s) + getMonth(s);
        int eMon = 12 * getYear(e) + getMonth(e);

        // Month difference, less one when the start day of month is later than the end day,
        // truncated to years: 15.3.2010 to 14.3.2012 gives (24 - 1) / 12 = 1.
        if (getDayOfMonth(s) > getDayOfMonth(e)) {
            eMon--;
        }
        years = (eMon - sMon) / 12;

        return Math.max(0, years);
    }

    public static Date toDate(Calendar calendar) {
        return calendar.getTime();
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * @param calendar the Date.
     * @return the month in YEAR of a date - JAN = 0 !!!
     */
    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param start Start date
     * @param end   End date
     * @return the number of years between start and enddate, start must be before end date
     */
    public static BigDecimal yearsBetween(Date start, Date end) {
        if (start == null || end == null) {
            return null;
        }
        // 30/360 days divided by 360: 1.1.2012 to 31.12.2012 gives 1.0, and a start after end
        // gives 0.0. valueOf(double) keeps the double's decimal form, e.g. 0.3333333333333333.
        return BigDecimal.valueOf((days360(start, end) / (double) DAYS_PER_YEAR));
    }

    /**
     * @param start Start date
     * @param end   End date
     * @return the number of years between start and enddate, start must be before end date
     */
    public static BigDecimal monthsBetweenAsYears(Date start, Date end) {
        if (start == null || end == null) {
            return null;
        }
        // 12 whole months give 1.0, and a start after end gives 0.0.
        return BigDecimal.valueOf((wholeMonthsBetween(start, end) / (double) 12));
    }

    /**
     * @param start Start date, must not be null
     * @param end   End date, must not be null
     * @return whole months between start/end date, 0 if start is after end date
     */
    public static int wholeMonthsBetween(Date start, Date end) {
        if (start == null || end == null) {
            String msg = "DateUtils.taxMonthsBetween(): start/end must no be null.";
            log.warn(msg);
            throw new IllegalArgumentException(msg);
        }
        if (start.after(end)) {
            return 0;
        }
        int months = 0;
        GregorianCalendar s = new GregorianCalendar();
        GregorianCalendar e = new GregorianCalendar();

        s.setTime(start);
        e.setTime(end);

        // Counts the monthly steps from start that stay at or before end. Each step builds on the
        // previous result, so a clamped day carries on: 31.1.2012 becomes 29.2, then 29.3.
        while (!s.after(e)) {
            months++;
            s.add(Calendar.MONTH, 1);
        }
        // A step lands on the 1st only when start was on the 1st, and then the count stands if end
        // is the last day of its month: 1.1 to 31.12 gives 12. Otherwise the last month started is
        // dropped: 15.1 to 14.3 gives 1.
        if (s.get(Calendar.DATE) == 1 && e.get(Calendar.DATE) == e.getActualMaximum(Calendar.DATE)) {
            if (0 == months) {
                months = 1;
            }
        } else {
            if (0 < months) {
                months--;
            }
        }
        return months;
    }

    public static BigDecimal fractionOfYear(Date start, Date end, int dayCount) {
        if (start == null || end == null) {
            return null;
        }
        if (dayCount == DAYS_PER_YEAR) {
            return yearsBetween(start, end);
        } else {
            // Actual days, both ends included, over dayCount: 366 days at 365 give about 1.0027. A
            // dayCount of 0 gives an infinite or NaN quotient, which BigDecimal.valueOf rejects
            // with NumberFormatException.
            return BigDecimal.valueOf(actualDaysBetween(start, end) / (double) dayCount);
        }
    }

    /**
     * Returns true if the dates form a range start/end from year_x/01/01 to year_y/12/31
     *
     * @param start Start date
     * @param end   End date
     * @return true for a full year range
     */
    public static boolean isFullYearRange(Date start, Date end) {
        GregorianCalendar sC = new GregorianCalendar();
        GregorianCalendar eC = new GregorianCalendar();
        sC.setTime(start);
        eC.setTime(end);
        // Years are not compared, so 1.1.2012 and 31.12.2014 also qualify.
        boolean isStartDate = sC.get(Calendar.DAY_OF_MONTH) == 1 && sC.get(Calendar.MONTH) == Calendar.JANUARY;
        boolean isEndDate = eC.get(Calendar.DAY_OF_MONTH) == 31 && eC.get(Calendar.MONTH) == Calendar.DECEMBER;
        return isStartDate && isEndDate;
    }
}
