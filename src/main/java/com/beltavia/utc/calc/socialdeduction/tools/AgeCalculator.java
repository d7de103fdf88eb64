package com.beltavia.utc.calc.socialdeduction.tools;

import com.beltavia.core.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgeCalculator {

    private static final Logger LOGGER = LoggerFactory.getLogger(AgeCalculator.class);

    /**
     * Berechnet das Alter einer Person zum Stichtag checkDate. Bsp. Geburtsdatum 13.01.2001, Stichtag
     * 01.01.2020 -> Alter 18.
     * 
     * @param birthDate
     * @param checkDate
     * @return Alter zum Stichtag
     */
    public static int calcAge(Date birthDate, Date checkDate) {

        // Both dates must be non-null, since setTime dereferences them. Dates are read in the
        // default time zone.
        Calendar calendarBirthDate = new GregorianCalendar();
        calendarBirthDate.setTime(birthDate);
        Calendar calendarCheckDate = new GregorianCalendar();
        calendarCheckDate.setTime(checkDate);

        // Any date in the same calendar year gives 0, even a birth later in that year.
        if (DateUtils.getYear(calendarBirthDate) == DateUtils.getYear(calendarCheckDate)) {
            return 0;
        }

        int months1 = 12 * DateUtils.getYear(calendarBirthDate) + DateUtils.getMonth(calendarBirthDate);
        int months2 = 12 * DateUtils.getYear(calendarCheckDate) + DateUtils.getMonth(calendarCheckDate);

        int age = ((months2 - months1) / 12);

        // The day is compared only in the same month. Born 20.03.2010, checked 10.03.2023: 156
        // months give 13, then 12. Checked 10.04.2023: 157 months already give 13.
        if (DateUtils.getMonth(calendarBirthDate) == DateUtils.getMonth(calendarCheckDate)) {
            // Gleicher Monat: Geburtstag noch nicht erreicht
            if (DateUtils.getDay(calendarBirthDate) > DateUtils.getDay(calendarCheckDate)) {
                age--;
            }
        }

        // Negative Werte (Geburtsdatum nach Stichtag) werden auf 0 begrenzt
        return Math.max(0, age);
    }
}
