/*
 * Checks how Besitzdauer counts whole months and years between two dates: a month counts only once
 * the end date reaches the start's day of the month.
 */
package com.beltavia.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class BesitzdauerTest
{
    private static Date date(int year, int month, int day)
    {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    @Test
    void aMonthCountsOnceItsDayIsReached()
    {
        assertEquals(23, new Besitzdauer(date(2010, 3, 15), date(2012, 3, 14)).getMonths());
        assertEquals(24, new Besitzdauer(date(2010, 3, 15), date(2012, 3, 15)).getMonths());
        // February never reaches day 31, so 31 January to 29 February counts 0 months.
        assertEquals(0, new Besitzdauer(date(2020, 1, 31), date(2020, 2, 29)).getMonths());
        // 23 whole months make 1 whole year.
        assertEquals(1, new Besitzdauer(date(2010, 3, 15), date(2012, 3, 14)).getYears());
    }
}
