package com.beltavia.core.util;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * Used as the year basis for 30/360 counting and as the divisor in yearFraction. A full 30/360
     * year, e.g. 1 Jan to 31 Dec, counts exactly 360 days.
     */
    public static final int DAYS_PER_YEAR = 360;
    public static final int DAYS_PER_MONTH = 30;

    /**
     * MONTH maps to Calendar.MONTH, which is zero-based, so values read or set through it run 0
     * (January) to 11.
     */
    public enum CalendarField {
        YEAR(Calendar.YEAR), MONTH(Calendar.MONTH), DAY(Calendar.DAY_OF_MONTH);

        final int calendarField;

        private CalendarField(int calendarField) {
            this.calendarField = calendarField;
        }
    }

    /**
     * Returns null for a null date and the same Date instance for a null value. The amount is
     * truncated by intValue, so 1.9 adds 1. The default time zone of the running JVM applies.
     */
    @Deprecated
    public static Date addToDate(Date date, BigDecimal value, CalendarField calendarField) {
        Date result = date;
        if (date == null) {
            result = null;
        } else if (value != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(calendarField.calendarField, value.intValue());
            result = cal.getTime();
        }
        return result;
    }

    /**
     * Mirror of addToDate with the amount negated. It has the same null handling and the same
     * truncation of fractional amounts.
     */
    @Deprecated
    public static Date subtractFromDate(Date date, BigDecimal value, CalendarField calendarField) {
        Date result = date;
        if (date == null) {
            result = null;
        } else if (value != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(calendarField.calendarField, -value.intValue());
            result = cal.getTime();
        }
        return result;
    }

    /**
     * Gibt den Wert des entsprechenden Kalenderfeldes zurück.

     *
     * @param date
     * @param calendarField
     * @return Kalenderwert oder null wenn date == null
     */
    public static BigDecimal getFieldValue(Date date, CalendarField calendarField) {
        // For MONTH the result is zero-based (0 to 11), unlike YEAR and DAY.
        BigDecimal result;
        if (date == null) {
            result = null;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int value = cal.get(calendarField.calendarField);
            result = BigDecimal.valueOf(value);
        }
        return result;
    }

    /**
     * A null field or value leaves the date unchanged. Calendar is lenient by default, so
     * out-of-range values roll over: DAY 32 in January gives 1 February.
     */
    public static Date setField(Date date, CalendarField calendarField, BigDecimal newCalendarFieldValue) {
        Date result;

        if (date == null) {
            result = null;
        } else if (calendarField == null || newCalendarFieldValue == null) {
            result = date;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(calendarField.calendarField, newCalendarFieldValue.intValue());
            result = cal.getTime();
        }
        return result;
    }

    /**
     * @param d1
     * @param d2
     * @return Das spaeteste nicht null uebergebene Datum. Wenn beide Datumswerte null sind, wird null zurueck gegeben.
     */
    public static Date max(Date d1, Date d2) {
        // Equal dates return d1. A null argument never wins over a non-null one.
        if (d1 != null) {
            if (d2 != null && d2.after(d1)) {
                return d2;
            } else {
                return d1;
            }
        } else {
            return d2;
        }
    }

    /**
     * @param d1
     * @param d2
     * @return Das frueheste nicht null uebergebene Datum. Wenn beide Datumswerte null sind, wird null zurueck gegeben.
     */
    public static Date min(Date d1, Date d2) {
        // Equal dates return d1. A null argument never wins over a non-null one.
        if (d1 != null) {
            if (d2 != null && d2.before(d1)) {
                return d2;
            } else {
                return d1;
            }
        } else {
            return d2;
        }
    }

    /**
     * @param earlier
     * @param later
     * @return <code>later</code> wenn
     *         <code>earlier</code> und
     *         <code>later</code> nicht <code>null</code> sind und later vor earlier liegt, sonst <code>null</code>.
     */
    public static Date earlierOrNull(Date earlier, Date later) {
        // Only a strictly earlier `later` is returned. Equal dates give null.
        if (earlier != null) {
            if (later != null && later.before(earlier)) {
                return later;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * @param earlier
     * @param later
     * @return <code>later</code> wenn
     *         <code>earlier</code> und
     *         <code>later</code> nicht <code>null</code> sind und later nach earlier liegt, sonst <code>null</code>.
     */
    public static Date laterOrNull(Date earlier, Date later) {
        // Only a strictly later `later` is returned. Equal dates give null.
        if (earlier != null) {
            if (later != null && later.after(earlier)) {
                return later;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * @param d1
     * @param d2
     * @return
     *         <ul>
     *         <li>0 wenn d1 und d2 null sind
     *         <li>1 wenn d1 nicht null ist und d2 null sind
     *         <li>-1 wenn d1 null ist und d2 nicht null sind
     *         <li><code>d1.compareTo(d2)</code> wenn d1 und d2 nicht null sind
     *         </ul>
     */
    public static int compare(Date d1, Date d2) {
        // Null sorts before any date, so sorting with this comparison puts nulls first.
        if (d1 != null) {
            if (d2 != null) {
                return d1.compareTo(d2);
            } else {
                return 1;
            }
        } else {
            if (d2 != null) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * @param d1
     * @param d2
     * @return Das erste, nicht null uebergebene Datum. Wenn beide Datumswerte null sind, wird null zurueck gegeben.
     */
    public static Date firstNonNull(Date d1, Date d2) {
        if (d1 != null) {
            return d1;
        } else {
            return d2;
        }
    }

    /**
     * @param year
     * @param month
     * @param day
     * @return Datum mit 12 Uhr 0 Minuten. Nur wenn year, month und day nicht null sind sonst null.
     */
    public static Date createDate(BigDecimal year, BigDecimal month, BigDecimal day) {
        // Month is zero-based: month 1 gives February. Out-of-range parts roll over, so day 31 in
        // month 1 lands in March.
        if (year != null && month != null && day != null) {
            Calendar calendar = new GregorianCalendar(year.intValue(), month.intValue(), day.intValue(), 12, 0);
            return calendar.getTime();
        } else {
            return null;
        }
    }

    /**
     *
     * @param from
     * @param to
     * @param basis 360 fuer Berechnung nach 30/360, sonst tatsaechliche Anzahl Tage
     * @return Ermittelte Anzahl an Tagen zwischen den beiden Daten
     */
    public static int daysBetween(Date from, Date to, int basis) {
        // Only the exact value 360 selects 30/360. Any other basis, including 365, counts actual
        // calendar days with both ends included. A null date gives 0.
        int result = 0;
        if (from != null && to != null) {
            if (basis == 360) {
                result = days360(from, to);
            } else {
                result = actualDays(from, to);
            }
        }
        return result;
    }

    /**
     *
     * @param from
     * @param to
     * @return Ermittelte Anzahl an Tagen auf Basis 360 Tage/Jahr und 30 Tage/Monat
     * @see #countDays(Date, Date, int, int)
     */
    public static int days360(Date from, Date to) {
        return countDays(from, to, DAYS_PER_YEAR, DAYS_PER_MONTH);
    }

    /**
     *
     * @param from
     * @param to
     * @param basis
     * @return Ermittelte Anzahl an Tagen ab Jahresbasis
     * @see #countDays(Date, Date, int, int)
     */
    public static int countDaysWithBasis(Date from, Date to, int basis) {
        return countDays(from, to, basis, DAYS_PER_MONTH);
    }

    /**
     * Generische Methode zur Berechnung der Anzahl an Tagen zwischen
     * den Datumswerten auf Basis konfigurierbarer Jahres-/Monatsbasis.
     *
     * @param from
     * @param to
     * @param yearBasis
     * @param monthBasis
     * @return Ermittelte Anzahl an Tagen
     */
    public static int countDays(Date from, Date to, int yearBasis, int monthBasis) {
        // Counting is inclusive, so from == to gives 1, and from after to gives 0. Time of day is
        // ignored. Only year, month and day-of-month are used.
        int result = 0;
        if (from != null && to != null) {
            if (from.after(to)) {
                result = 0;
            } else {

                GregorianCalendar calFrom = new GregorianCalendar();
                GregorianCalendar calTo = new GregorianCalendar();
                calFrom.setTime(from);
                int fromDay = calFrom.get(Calendar.DAY_OF_MONTH);
                int fromMonth = calFrom.get(Calendar.MONTH);
                int fromYear = calFrom.get(Calendar.YEAR);

                calTo.setTime(to);
                int toDay = calTo.get(Calendar.DAY_OF_MONTH);
                int toMonth = calTo.get(Calendar.MONTH);
                int toYear = calTo.get(Calendar.YEAR);

                // February (month index 1) uses its real length of 28 or 29, so its last day
                // counts as day 30 like the 30th or 31st of other months.
                int fromMonthBasis = DAYS_PER_MONTH;
                if (1 == fromMonth) {
                    fromMonthBasis = calFrom.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                int toMonthBasis = DAYS_PER_MONTH;
                if (1 == toMonth) {
                    toMonthBasis = calTo.getActualMaximum(Calendar.DAY_OF_MONTH);
                }

                // Any day at or past the month's basis is clamped to 30. Example, from 15 Jan to
                // 31 Mar: to-day 31 becomes 30, giving (2*30+30) - (0*30+15) + 1 = 76.
                if (fromDay >= fromMonthBasis) {
                    fromDay = DAYS_PER_MONTH;
                }
                if (toDay >= toMonthBasis) {
                    toDay = DAYS_PER_MONTH;
                }

                // Months are zero-based on both sides, which cancels out in the difference. The
                // trailing +1 makes the count include the start day.
                result = (toMonth * monthBasis + toDay) + ((toYear - fromYear) * yearBasis)
                        - (fromMonth * monthBasis + fromDay) + 1;

            }
        }
        return result;
    }

    /**
     *
     * @param from
     * @param to
     * @return Ermittelte Anzahl an Tagen inklusive Start- und Endtag
     */
    public static int actualDays(Date from, Date to) {
        // Inclusive count: the same calendar day gives 1, and 1 to 3 January gives 3. A null date,
        // or from after to, gives 0.
        if (from == null || to == null)
        {
            return 0;
        }
        if (from.after(to))
        {
            return 0;
        }

        Calendar calFrom   = Calendar.getInstance();
        Calendar calTo     = Calendar.getInstance();

        calFrom.setTime(from);
        calTo.setTime(to);
        int oneDay = 1;
        if( calFrom.after(calTo) )
        {
            oneDay = -1;
        }

        int result = oneDay;
        for( Calendar cal : new Calendar[]{calFrom, calTo} )
        {
            // Both calendars are moved to noon so only the calendar date differs. The loop below
            // compares year, month and day only.
            cal.set(Calendar.HOUR_OF_DAY, 12);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        // Steps one day per iteration, so run time grows linearly with the span between the dates.
        while( calFrom.get(Calendar.DATE) != calTo.get(Calendar.DATE) ||
                calFrom.get(Calendar.MONTH) != calTo.get(Calendar.MONTH) ||
                calFrom.get(Calendar.YEAR) != calTo.get(Calendar.YEAR) )
        {
            calFrom.add(Calendar.DATE, oneDay);
            result += oneDay;
        }
        return result;
    }

    /**
     * @param startDate
     * @param endDate
     * @return Anzahl vollstaendiger Jahre zwischen startDate und endDate
     */
    public static int yearsBetween(Date startDate, Date endDate) {
        // Counts whole years by calendar month, with the day deciding only in the anniversary
        // month. Example: 15 Mar 2020 to 10 Mar 2023 is 36 months, giving 3 years, minus 1 because
        // 15 > 10, so 2. Dates within the same calendar year always give 0.
        Calendar startCal = new GregorianCalendar();
        startCal.setTime(startDate);
        Calendar endCal = new GregorianCalendar();
        endCal.setTime(endDate);

        if (getYear(startCal) == getYear(endCal)) {
            return 0;
        }

        // Ermittle Anzahl Monate zwischen startDate und endDate
        int startMonths = getYear(startCal) * 12 + getMonth(startCal);
        int endMonths = getYear(endCal) * 12 + getMonth(endCal);
        int months = endMonths - startMonths;

        // Jahre = Monate / 12
        int years = months / 12;
        // nur im gleichen Monat entscheidet der Tag, ob das letzte Jahr vollstaendig ist
        if (months % 12 == 0 && getDay(startCal) > getDay(endCal)) {
            years--;
        }

        // Keeps the result at 0 when endDate lies before startDate instead of going negative.
        return Math.max(0, years);
    }

    /**
     * @param cal
     * @return Datum des Kalenders
     */
    public static Date toDate(Calendar cal) {
        return cal.getTime();
    }

    /**
     * @param cal
     * @return Jahr
     */
    public static int getYear(Calendar cal) {
        return cal.get(Calendar.YEAR);
    }

    /**
     * @param cal
     * @return Monat (0 bis 11)
     */
    public static int getMonth(Calendar cal) {
        return cal.get(Calendar.MONTH);
    }

    /**
     * @param cal
     * @return Tag im Monat (1 bis 31)
     */
    public static int getDay(Calendar cal) {
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param from
     * @param to
     * @return Jahresanteil nach 30/360
     */
    public static BigDecimal yearFraction(Date from, Date to) {
        // 30/360 day count divided by 360 as a double. Example: 1 Jan to 31 Dec gives 360/360 =
        // 1.0. BigDecimal.valueOf takes the double's decimal form, so 76/360 gives
        // 0.2111111111111111.
        BigDecimal days;
        if (from == null || to == null) {
            days = null;
        } else {
            days = BigDecimal.valueOf(days360(from, to) / (DAYS_PER_YEAR * 1D));
        }
        return days;
    }

    /**
     * @param from
     * @param to
     * @return Jahresanteil auf Basis der Anzahl Monate
     */
    public static BigDecimal monthFraction(Date from, Date to) {
        // Whole months from monthsBetween divided by 12. Example: 6 months gives 0.5. Nulls return
        // null, while monthsBetween itself would throw.
        BigDecimal months;
        if (from == null || to == null) {
            months = null;
        } else {

            months = BigDecimal.valueOf(monthsBetween(from, to) / 12.0);
        }
        return months;
    }

    /**
     *
     * @param from
     * @param to
     * @return Anzahl Monate
     */
    public static int monthsBetween(Date from, Date to) {
        // Null dates throw IllegalArgumentException rather than returning 0. from after to gives
        // 0.
        int result = 0;
        if (from == null || to == null) {
            throw new IllegalArgumentException("DateUtils.taxMonthsBetween(): start/end must no be null.");
        } else if (from.after(to)) {
            result = 0;
        } else {
            GregorianCalendar calFrom = new GregorianCalendar();
            GregorianCalendar calTo = new GregorianCalendar();
            calFrom.setTime(from);
            calTo.setTime(to);

            int months = 0;
            // Counts monthly steps from `from` that do not pass `to`, comparing full timestamps
            // including time of day. Calendar.add clamps the day to the target month's length, so
            // a start on the 31st drifts to the 28th after February.
            while (!calFrom.after(calTo)) {
                months++;
                calFrom.add(Calendar.MONTH, 1);
            }

            // A start on the 1st keeps the final step, so 1 Jan to 31 Jan counts 1. Otherwise the
            // overshooting step is removed: 15 Jan to 14 Feb gives 0, and 15 Jan to 15 Feb gives
            // 1.
            if (calFrom.get(Calendar.DAY_OF_MONTH) == 1) {
                if (months == 0) {
                    months = 1;
                }
            } else if (months > 0) {
                --months;
            }

            result = months;
        }

        return result;

    }

    /**
     * @see #daysBetween(Date, Date, int)
     * @param from
     * @param to
     * @param basis
     * @return Je nach übergebenem Basis, Berechnung nach 30/360 oder nach tatsaechlichen Tagen
     */
    public static BigDecimal yearFractionWithBasis(Date from, Date to, int basis) {
        // Basis 360 gives 30/360. Any other basis divides the inclusive actual day count, e.g. 365
        // days / 365 = 1.0. With basis 0 the double division gives Infinity or NaN, which
        // BigDecimal.valueOf rejects with NumberFormatException.
        BigDecimal days;
        if (from == null || to == null) {
            days = null;
        } else {
            if (basis == 360) {
                days = yearFraction(from, to);
            } else {
                days = BigDecimal.valueOf(actualDays(from, to) / (basis * 1D));
            }
        }
        return days;
    }
}
