/*
 * Checks how tax periods are counted: on a 30-day-month basis, in calendar days and in months, and
 * the period length, which by the tests follows calendar days capped at the year's length for NP
 * and 30-day months without a cap for JP.
 */
package com.beltavia.tax.calc.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Module;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * Counting the days and months of a tax period.
 */
class SteuerPeriodeTest
{
    /**
     * GregorianCalendar months start at 0, hence month - 1; the time is midnight in the default
     * time zone.
     */
    private static Date date(int year, int month, int day)
    {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * Both ends count on the 30-day basis: a single day is 1, and 12 months of 30 days are 360. An
     * end before the start, or a null start, gives 0.
     */
    @Test
    void taxDaysCountThirtyDaysPerMonth()
    {
        assertEquals(360, SteuerPeriode.countTaxDays(date(2020, 1, 1), date(2020, 12, 31)));
        // the 31st and the last day of February count as day 30; 28 February of a leap year does not
        assertEquals(30, SteuerPeriode.countTaxDays(date(2021, 1, 1), date(2021, 1, 31)));
        assertEquals(60, SteuerPeriode.countTaxDays(date(2021, 1, 1), date(2021, 2, 28)));
        // In the leap year 2020, 28 February is not the month end and counts as day 28: 30 + 28 =
        // 58.
        assertEquals(58, SteuerPeriode.countTaxDays(date(2020, 1, 1), date(2020, 2, 28)));
        // December 2019 plus all of 2020 is 13 months: 13 * 30 = 390.
        assertEquals(390, SteuerPeriode.countTaxDays(date(2019, 12, 1), date(2020, 12, 31)));
        assertEquals(1, SteuerPeriode.countTaxDays(date(2020, 5, 5), date(2020, 5, 5)));
        assertEquals(0, SteuerPeriode.countTaxDays(date(2020, 5, 6), date(2020, 5, 5)));
        assertEquals(0, SteuerPeriode.countTaxDays(null, date(2020, 5, 5)));
    }

    /**
     * Calendar days include both ends, so leap year 2020 has 366. A month count reaching one day
     * past the start day adds a month, and a single day counts as 1.
     */
    @Test
    void simpleDaysAndMonths()
    {
        assertEquals(366, SteuerPeriode.countSimpleDays(date(2020, 1, 1), date(2020, 12, 31)));
        assertEquals(0, SteuerPeriode.countSimpleDays(date(2020, 1, 2), date(2020, 1, 1)));
        assertEquals(2, SteuerPeriode.countTaxMonths(date(2020, 1, 15), date(2020, 3, 15)));
        assertEquals(3, SteuerPeriode.countTaxMonths(date(2020, 1, 15), date(2020, 3, 16)));
        assertEquals(1, SteuerPeriode.countTaxMonths(date(2020, 1, 15), date(2020, 1, 15)));
    }

    @Test
    void taxMonthsFromAMonthEndDoNotDriftThroughFebruary()
    {
        // 31 January to 31 March counts 2, like 15 January to 15 March, although February has no
        // 31st.
        assertEquals(2, SteuerPeriode.countTaxMonths(date(2020, 1, 31), date(2020, 3, 31)));
        assertEquals(4, SteuerPeriode.countTaxMonths(date(2020, 8, 31), date(2020, 12, 31)));
    }

    @Test
    void periodLengthFollowsTheDaysOfTheYearOfTheRates()
    {
        SteuerPeriode periode = new SteuerPeriode(new DefaultTaxDataProvider());

        // the 2020 rates count NP periods in calendar days of the leap year, capped at its 366 days
        assertEquals(366, periode.calcSteuerperiodeDauer(date(2020, 1, 1), date(2020, 12, 31), Module.SZ, 2020, Berechnungsart.NP));
        // 1 July to 31 December 2020 is 31 + 31 + 30 + 31 + 30 + 31 = 184 calendar days.
        assertEquals(184, periode.calcSteuerperiodeDauer(date(2020, 7, 1), date(2020, 12, 31), Module.SZ, 2020, Berechnungsart.NP));
        // Eighteen months of calendar days exceed 366 and are capped at 366.
        assertEquals(366, periode.calcSteuerperiodeDauer(date(2019, 7, 1), date(2020, 12, 31), Module.SZ, 2020, Berechnungsart.NP));
        // and JP periods in 30-day months, not capped
        assertEquals(360, periode.calcSteuerperiodeDauer(date(2020, 1, 1), date(2020, 12, 31), Module.SZ, 2020, Berechnungsart.JP));
        // Eighteen months of 30 days, 18 * 30 = 540, are not capped.
        assertEquals(540, periode.calcSteuerperiodeDauer(date(2019, 7, 1), date(2020, 12, 31), Module.SZ, 2020, Berechnungsart.JP));
    }
}
