package com.beltavia.jtax.util2;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Day counting helpers. The static methods count actual calendar days and months. Instances count
 * on a year/month day basis.
 */
public class DayCount {
    private static final Logger log = LoggerFactory.getLogger(DayCount.class);

    /**
     * Actual days between start/end date, inclusive both days e.g. 1.1.2012 and 2.1.2012 returns 2
     *
     * @param start Start date
     * @param end   End date
     * @return Actual number of days between start and end date
     */
    public static BigDecimal actualDaysBetween(Date start, Date end) {
        // Returns null for a missing date or an end before start. Equal dates give 1.
        if (start == null || end == null || end.before(start)) {
            return null;
        }
        GregorianCalendar startC = new GregorianCalendar();
        startC.setTime(start);
        GregorianCalendar endC = new GregorianCalendar();
        endC.setTime(end);

        // set hours to noon in order to have same number of days between when on different days
        for (Calendar c : new Calendar[]{startC, endC}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }

        int days = 0;
        if (startC.get(Calendar.YEAR) == endC.get(Calendar.YEAR)) {
            // Same year: 1.1.2012 and 2.1.2012 give 2 - 1 + 1 = 2.
            days = endC.get(Calendar.DAY_OF_YEAR) - startC.get(Calendar.DAY_OF_YEAR) + 1;
        } else {
            // Counts the days left in the start year, including the start day. 30.12.2011 to
            // 2.1.2012 gives 2 + 2 = 4.
            days = startC.getActualMaximum(Calendar.DAY_OF_YEAR) - startC.get(Calendar.DAY_OF_YEAR) + 1;

            startC.add(Calendar.YEAR, 1);
            // Adds the full length, 365 or 366, of each year strictly between start and end.
            while (startC.get(Calendar.YEAR) < endC.get(Calendar.YEAR)) {
                days += startC.getActualMaximum(Calendar.DAY_OF_YEAR);
                startC.add(Calendar.YEAR, 1);
            }

            days += endC.get(Calendar.DAY_OF_YEAR);

        }

        return new BigDecimal(days);
    }

    /**
     * @param start Start date
     * @param end   End date
     * @return whole months between start/end date, null if a date is missing or end is before start
     */
    public static BigDecimal actualMonthsBetween(Date start, Date end) {
        if (start == null || end == null || end.before(start)) {
            return null;
        }
        GregorianCalendar startC = new GregorianCalendar();
        startC.setTime(start);
        GregorianCalendar endC = new GregorianCalendar();
        endC.setTime(end);

        int months = 0;

        // The start day is ignored. Only months, years and whether end is the last day of its
        // month count: 15.1 to 31.3 gives 2 + 1 = 3, while 15.1 to 30.3 gives 2.
        months = endC.get(Calendar.MONTH) - startC.get(Calendar.MONTH);

        // if last day of month, add one month
        if (endC.get(Calendar.DAY_OF_MONTH) == endC.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            months++;
        }

        months += (endC.get(Calendar.YEAR) - startC.get(Calendar.YEAR)) * 12;
        return new BigDecimal(months);
    }

    private final int yearDays;
    private final int monthDays;

    /**
     * Creates a day count object.
     *
     * @param yearDays  Number of days per year 360 / 365, defaults to 360 if null
     * @param monthDays Number of days per month, defaults to 1/12 of year days if null
     */
    public DayCount(BigDecimal yearDays, BigDecimal monthDays) {
        this.yearDays = yearDays != null ? yearDays.intValue() : 360;
        // Integer division, so 360 and 365 both give 30 month days. intValue truncates fractional
        // inputs.
        this.monthDays = monthDays != null ? monthDays.intValue() : this.yearDays / 12;
    }

    public DayCount(BigDecimal yearDays) {
        this(yearDays, null);
    }

    /**
     * Returns the number of days between the two dates, counted 30/360 and scaled to the year days.
     *
     * @param start Start date
     * @param end   End date
     * @return the number of days, null if a date is missing or end is before start
     */
    public BigDecimal dayCountBetween(Date start, Date end) {
        if (start == null || end == null || end.before(start)) {
            return null;
        }
        int days = 0;
        Calendar startC = new GregorianCalendar();
        startC.setTime(start);
        Calendar endC = new GregorianCalendar();
        endC.setTime(end);

        int sDays = startC.get(Calendar.DAY_OF_MONTH);
        int sMonths = startC.get(Calendar.MONTH);
        int sYears = startC.get(Calendar.YEAR);

        int eDays = endC.get(Calendar.DAY_OF_MONTH);
        int eMonths = endC.get(Calendar.MONTH);
        int eYears = endC.get(Calendar.YEAR);

        int sLast = 30;
        // The end of February counts as day 30, so 28.2.2011 and 29.2.2012 both become 30. In
        // other months only the 31st is cut to 30.
        if (Calendar.FEBRUARY == sMonths) {
            sLast = startC.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        int eLast = 30;
        if (Calendar.FEBRUARY == eMonths) {
            eLast = endC.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        if (sDays >= sLast) {
            sDays = 30;
        }

        if (eDays >= eLast) {
            eDays = 30;
        }

        // Both days are included: 1.1.2012 to 31.12.2012 gives 30 * 11 + 30 - (0 + 1) + 1 = 360.
        days = 30 * eMonths + eDays - (30 * sMonths + sDays) + 1;
        days += 360 * (eYears - sYears);

        // Scales the 30/360 count to the year basis by integer division, so the fraction is
        // dropped: 10 days at 365 give 3650 / 360 = 10.
        return BigDecimal.valueOf(days * yearDays / 360);
    }

    /**
     * Returns accrued days: year days per full year, month days per full month, partial start and
     * end months prorated by their actual length.
     *
     * @param start start date
     * @param end   end date
     * @return the number of accrued days
     */
    public BigDecimal accruedPeriods(Date start, Date end) {
        if (start == null || end == null || end.before(start)) {
            return null;
        }
        Calendar startC = new GregorianCalendar();
        startC.setTime(start);
        Calendar endC = new GregorianCalendar();
        endC.setTime(end);
        // The month term may be negative: 15.11.2011 to 15.2.2012 gives 360 - 9 * 30 = 90 before
        // prorating.
        int days = (endC.get(Calendar.YEAR) - startC.get(Calendar.YEAR)) * yearDays
                + (endC.get(Calendar.MONTH) - startC.get(Calendar.MONTH)) * monthDays;
        // A start after the 1st adds its remaining days prorated by month length: 16.1 with 30
        // month days adds round(16 * 30 / 31) = 15.
        if (startC.get(Calendar.DAY_OF_MONTH) > 1) {
            days += Math.round((double)
                    ((startC.getActualMaximum(Calendar.DAY_OF_MONTH) - startC.get(Calendar.DAY_OF_MONTH) + 1) * monthDays)
                    / startC.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            days += monthDays;
        }
        // An end before the last of its month takes off its remaining days the same way. 1.1 to
        // 31.12 takes nothing off here and gives 11 * 30 + 30 = 360.
        if (endC.get(Calendar.DAY_OF_MONTH) < endC.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            days -= Math.round((double)
                    ((endC.getActualMaximum(Calendar.DAY_OF_MONTH) - endC.get(Calendar.DAY_OF_MONTH)) * monthDays)
                    / endC.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return new BigDecimal(days);
    }

    /**
     * Counts days of a year.
     *
     * @param start    Start date
     * @param end      End date
     * @param from     Array of dates from flags
     * @param to       Array of dates to flags
     * @param flagFrom Which dates to count in
     * @return Number of days in year, max. year days
     */
    public BigDecimal countFlaggedDays(Date start, Date end, Date[] from, Date[] to, boolean flagFrom) {
        if (start == null || end == null || end.before(start)) {
            return null;
        }
        GregorianCalendar startC = new GregorianCalendar();
        startC.setTime(start);
        GregorianCalendar endC = new GregorianCalendar();
        endC.setTime(end);

        // only periods within a single year are supported
        if (startC.get(Calendar.YEAR) != endC.get(Calendar.YEAR)) {
            return null;
        }

        int year = startC.get(Calendar.YEAR);
        boolean arr[] = new boolean[startC.getActualMaximum(Calendar.DAY_OF_YEAR)];
        // Days outside every from/to range keep !flagFrom and days inside get flagFrom. flagFrom
        // therefore decides whether the ranges are counted in or left out.
        Arrays.fill(arr, !flagFrom);

        // set the days where flagFrom is true
        for (int i = 0; i < from.length; i++) {
            // from and to are parallel arrays, and to needs at least from.length entries. A pair
            // with a null side is skipped.
            if (from[i] == null || to[i] == null) {
                continue;
            }
            // Clipping to start/end keeps every index inside the array. A range wholly outside
            // start/end yields s after e, so the loop below does not run.
            Date s = from[i].before(start) ? start : from[i];
            Date e = to[i].after(end) ? end : to[i];

            GregorianCalendar fc = new GregorianCalendar();
            fc.setTime(s);
            GregorianCalendar tc = new GregorianCalendar();
            tc.setTime(e);
            while (!fc.after(tc)) {
                arr[fc.get(Calendar.DAY_OF_YEAR) - 1] = flagFrom;
                fc.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        // finally, unset the days before and after start/end
        for (int i = 0; i < startC.get(Calendar.DAY_OF_YEAR) - 1; i++) {
            arr[i] = false;
        }

        for (int i = endC.get(Calendar.DAY_OF_YEAR); i < arr.length; i++) {
            arr[i] = false;
        }

        // now count the number of flags per month
        int days = 0;
        for (int i = 0; i < 12; i++) {
            days += countMonthDays(year, i, arr);
        }

        // if this is basically a full year, we must not exceed yearDays
        if (days >= 12 * monthDays) {
            days = yearDays;
        }

        return BigDecimal.valueOf(days);
    }

    /**
     * Counts the flagged-for days of a month, considering at most the first 30 days.
     * monthDays cannot be exceeded.
     *
     * @param year     year
     * @param month    zero-based month (january = 0)
     * @param dayFlags Array of boolean with one element per day of the year (365 or, in a leap
     *                 year, 366). Index = day of year - 1.
     * @return matching days
     */
    private int countMonthDays(int year, int month, boolean dayFlags[]) {
        // year must be the year the flag array was sized for, otherwise leap-year offsets shift
        // the indexes.
        Calendar c = new GregorianCalendar(year, month, 1);
        int startIndex = c.get(Calendar.DAY_OF_YEAR) - 1;
        // This is a length, not an index: at most 30 days are read, so the 31st never counts.
        // February reads 28 or 29.
        int endIndex = Math.min(30, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // now check all days in month
        int found = 0;
        for (int i = startIndex; i < startIndex + endIndex; i++) {
            if (dayFlags[i]) {
                found++;
            }
        }
        return Math.min(found, monthDays);
    }

    /**
     * @param start Start date
     * @param end   End date
     * @return the number of months between start and enddate, null if a date is missing or end is
     * before start
     */
    public BigDecimal monthsBetween30(Date start, Date end) {
        if (start == null || end == null || end.before(start)) {
            return null;
        }
        GregorianCalendar startC = new GregorianCalendar();
        startC.setTime(start);
        GregorianCalendar endC = new GregorianCalendar();
        endC.setTime(end);

        int months = endC.get(Calendar.MONTH) - startC.get(Calendar.MONTH);
        // The 30th counts as month end even in a 31-day month. In February only the last day
        // qualifies, so 28.2 counts in 2011 but not in 2012.
        if (endC.get(Calendar.DAY_OF_MONTH) >= Math.min(30, endC.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            months++;
        }
        months += (endC.get(Calendar.YEAR) - startC.get(Calendar.YEAR)) * 12;

        return new BigDecimal(months);
    }
}
