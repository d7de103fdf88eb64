package com.beltavia.tax.calc.tools;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Class to provide helpers for calculating tax periods
 */
public final class SteuerPeriode
{
    /**
     * The data provider
     */
    private final ITaxDataProvider m_taxDataProvider;

    /**
     * Number of days used to calculate a tax year
     */
    private static int DAYS_IN_YEAR = 360;

    /**
     * Constructor
     *
     * @param taxDataProvider the data provider
     */
    public SteuerPeriode(ITaxDataProvider taxDataProvider)
    {
        m_taxDataProvider = taxDataProvider;
    }

    /**
     * Gets the data provider
     * @return the provider
     */
    private ITaxDataProvider getTaxDataProvider()
    {
        return m_taxDataProvider;
    }

    /**
     * Gets the tax rates for the given year
     * @param steuerJahr the tax year
     * @return the tax rates
     */
    public ITaxRates getTaxRates(int steuerJahr)
    {
        return getTaxDataProvider().getTaxData(steuerJahr);
    }

    /**
     * Calculates the days used to calculate taxes
     *
     * @param periodBegin the start of the period
     * @param periodEnd the end of the period
     * @param kanton the kanton
     * @param steuerJahr the tax year
     * @param berechnungsart the tax type
     * @return the number of days
     */
    public int calcSteuerperiodeDauer(Date periodBegin, Date periodEnd, Module kanton, int steuerJahr, Berechnungsart berechnungsart)
    {
        int daysInYear = DAYS_IN_YEAR;
        int dauer = DAYS_IN_YEAR;

        ITaxRates rates = getTaxRates(steuerJahr);
        // The rates for the tax year decide the counting method. A 360-day year means 30-day
        // months; any other value means calendar days.
        daysInYear = rates.getTageimJahr(kanton, berechnungsart);

        if(daysInYear == DAYS_IN_YEAR)
        {
            // For example, Jan 1 to Dec 31 gives 360 here.
            dauer = countTaxDays(periodBegin, periodEnd);
        }
        else
        {
            // Calendar days with both ends included. A leap year gives up to 366.
            dauer = countSimpleDays(periodBegin, periodEnd);
        }

        if (berechnungsart == Berechnungsart.NP)
        {
            // Only NP periods are capped at the days of the year, so a period longer than one year
            // never exceeds daysInYear.
            dauer = Math.min(daysInYear, dauer);
        }

        return dauer;
    }

    /**
     * Counts the days between start and end. Each month has 30 days
     *
     * @param start
     *            start date
     * @param end
     *            end date
     * @return the number of days
     */
    public static int countTaxDays(final Date start, final Date end)
    {
        return countTaxDays(start, end, DAYS_IN_YEAR, 30);
    }

    /**
     * Counts the days between start and end. Each month has 30 days
     *
     * @param start start date
     * @param end   end date
     * @param daysInYear number of days of a year
     * @return the number of days
     */
    public static int countTaxDays(final Date start, final Date end, final int daysInYear)
    {
        return countTaxDays(start, end, daysInYear, 30);
    }

    /**
     * Counts the days between start and end
     */
    public static int countTaxDays(final Date start, final Date end, final int daysInYear, final int daysInMonth)
    {
        // A missing date or a reversed period counts as zero days rather than a negative value.
        if (start == null || end == null)
        {
            return 0;
        }
        else if (start.after(end))
        {
            return 0;
        }
        else
        {
            final GregorianCalendar calFrom = new GregorianCalendar();
            final GregorianCalendar calTo = new GregorianCalendar();

            calFrom.setTime(start);
            int startDay = calFrom.get(Calendar.DAY_OF_MONTH);
            final int startMonth = calFrom.get(Calendar.MONTH);
            final int startYear = calFrom.get(Calendar.YEAR);

            calTo.setTime(end);
            int endDay = calTo.get(Calendar.DAY_OF_MONTH);
            final int endMonth = calTo.get(Calendar.MONTH);
            final int endYear = calTo.get(Calendar.YEAR);

            // Only February can end before day 30. Its real length, 28 or 29, is taken from the
            // calendar of that year.
            int maxDaysStart = 30;
            if (Calendar.FEBRUARY == startMonth)
            {
                maxDaysStart = calFrom.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            int maxDaysEnd = 30;
            if (Calendar.FEBRUARY == endMonth)
            {
                maxDaysEnd = calTo.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            
            // if the day in the month is equal or greater than the maximum of
            // possible days in the corresponding Months, set the
            // corresponding days to 30 Days
            
            if(startDay >= maxDaysStart)
            {
                startDay = 30;
            }
            if(endDay >= maxDaysEnd)
            {
                endDay = 30;
            }


            // Months are zero-based here. The offset cancels out because both sides use it.
            final int daysSinceBeginningOfStartYearTillStartDate = startMonth * daysInMonth + startDay;
            final int daysSinceBeginningOfStartYearTillEndDate = (endYear - startYear) * daysInYear + endMonth * daysInMonth + endDay;

            // The +1 includes both ends, so start equal to end gives 1.
            final int dauer = daysSinceBeginningOfStartYearTillEndDate - daysSinceBeginningOfStartYearTillStartDate + 1;

            return dauer;
        }
    }

    /**
     * Counts the number of dates between the two dates including the start and end date
     * @param start the start date
     * @param end the end date
     * @return the number of days
     */
    public static int countSimpleDays(final Date start, final Date end)
    {
        // Counts both ends, one calendar day per loop pass, so the cost grows with the length of
        // the period. Start after end gives 0.
        final GregorianCalendar first = new GregorianCalendar();
        final GregorianCalendar second = new GregorianCalendar();
        first.setTime(start);
        second.setTime(end);
        int count = 0;
        while (!first.after(second))
        {
            count++;
            first.add(Calendar.DATE, 1);
        }
        return (count);
    }

    /**
     * Counts the months between start and end
     *
     * @param start
     *            start date
     * @param end
     *            end date
     * @return the number of months
     */
    public static int countTaxMonths(final Date start, final Date end)
    {
        if (start == null || end == null)
        {
            return 0;
        }
        else if (start.after(end))
        {
            return 0;
        }
        else
        {
            final GregorianCalendar calFrom = new GregorianCalendar();
            final GregorianCalendar calTo = new GregorianCalendar();
            calFrom.setTime(start);
            calTo.setTime(end);
            int count = 0;
            // Steps one month at a time while still before the end. For example, Jan 15 to Mar 15
            // gives 2, and Jan 15 to Mar 16 gives 3. Each step counts from the start, so a month
            // end stays one (Jan 31 to Mar 31 gives 2).
            while (calFrom.before(calTo))
            {
                count++;
                calFrom.setTime(start);
                calFrom.add(Calendar.MONTH, count);
            }

            // A valid period shorter than a month, including start equal to end, still counts as
            // one month.
            if (count == 0)
            {
                count = 1;
            }

            return count;
        }
    }
}
