/*
 * Parses short, loosely typed date strings into Date values using a field order from a pattern, a
 * pivot year for two-digit years and a time zone. parse reads a six-character ddMMyy form itself
 * and sends other input to parseWithPattern, which splits the text into up to three numbers and
 * maps them to day, month and year in the order the pattern's d, M and y letters first appear.
 * Both paths reset and fill one shared Calendar, so parse is synchronized. Unparseable input
 * yields null rather than an exception.
 */
package com.beltavia.jtax.util2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateParser {
    private static final Logger LOG = LoggerFactory.getLogger(DateParser.class);

    /**
     * Short date pattern of the default locale, read once at class load; the cast requires
     * DateFormat to return a SimpleDateFormat.
     */
    public static final String DATE_PATTERN =
            ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();
    public static final int CURRENT_YEAR =
            new GregorianCalendar().get(Calendar.YEAR);

    private final String    pattern;
    private final int       pivotYear;
    /**
     * Mutable and reused by every call, which is why parse holds the instance lock.
     */
    private final Calendar calendar;

    public DateParser(String pattern, int pivotYear, TimeZone timeZone) {
        this.pattern    = pattern;
        this.pivotYear  = pivotYear;
        this.calendar   = new GregorianCalendar(timeZone);
    }

    /**
     * Parses either six characters as ddMMyy, or one to three numbers
     * separated by the same delimiter, ordered as in the pattern; returns
     * null if the input cannot be parsed that way
     */
    public synchronized Date parse(String dateString) {
        if (dateString != null) {
            dateString = dateString.trim();
        } else {
            return null;
        }

        // Six characters without '.' or '/' are read at fixed positions: '250312' gives day 25,
        // month 3 and year 12 before expansion.
        if (!dateString.contains(".")    &&
            !dateString.contains("/")    &&
            dateString.length() == 6) {
            String day   = dateString.substring(0, 2);
            String month = dateString.substring(2, 4);
            String year  = dateString.substring(4);
            try {
                // Clearing drops time fields from earlier calls so the result is midnight in the
                // configured zone; the calendar is lenient by default, so month 13 rolls into the
                // next year.
                calendar.clear();
                calendar.set(
                        expandYear(Integer.parseInt(year), pivotYear),
                        Integer.parseInt(month) - 1,
                        Integer.parseInt(day));
                return calendar.getTime();
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (dateString.length() == 0) {
            return null;
        } else {
            // Exceptions from the pattern path, such as input with no digits at all, become null
            // here.
            try {
                return parseWithPattern(dateString);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private Date parseWithPattern(String dateString) {
        boolean error               = false;
        int[]   numbers             = new int[] {0, 0, 0};
        int     index               = -1;
        boolean startsNewNumber     = true;
        int     encounteredNumbers  = 0;
        char    delim               = 0;
        // Digits accumulate into the current number; the first non-digit becomes the delimiter and
        // any other non-digit fails the parse. Scanning stops at the delimiter after the third
        // number, so '5.11.23.x' reads 5, 11 and 23.
        for (int i = 0; i < dateString.length(); i++) {
            char current = dateString.charAt(i);
            // 48..57 are the character codes of '0'..'9'.
            boolean isNumber =
                    (current) >= 48 &&
                            (current) <= 57;
            if (isNumber) {
                if (startsNewNumber) {
                    index++;
                    encounteredNumbers++;
                    startsNewNumber = false;
                }
                numbers[index] =
                        numbers[index]
                                *
                                10
                                +
                                current
                                -
                                48;
            } else {  // delimiter
                if (delim == 0) {
                    delim = current;
                }
                if (current != delim) {
                    error = true;
                    break;
                } else {
                    startsNewNumber = true;
                    if (encounteredNumbers == 3) {
                        break;
                    }
                }
            }
        }
        if (error) {
            return null;
        } else {
            // One number is a year, two are day and month, three fill all fields.
            boolean needsDay =
                    encounteredNumbers == 2 ||
                            encounteredNumbers == 3;
            boolean needsMonth =
                    encounteredNumbers == 2 ||
                            encounteredNumbers == 3;
            boolean needsYear =
                    encounteredNumbers == 1 ||
                            encounteredNumbers == 3;

            int day = -1, month = -1, year = -1, j = -1;
            // Each needed field takes the next number at the first occurrence of its letter;
            // repeats such as the second d of 'dd' are skipped by the -1 check. With pattern
            // 'M/d/yy', input '11.5.23' gives month 11, day 5, year 23.
            for (int i = 0; i < pattern.length(); i++) {
                char current = pattern.charAt(i);
                if (current == 'd' &&
                        needsDay &&
                        day == -1          ) {
                    day = numbers[++j];
                } else if (
                        current == 'M' &&
                                needsMonth &&
                                month == -1        ) {
                    month = numbers[++j];
                } else if (current == 'y' &&
                        needsYear &&
                        year == -1         ) {
                    year = numbers[++j];
                }
            }

            if (encounteredNumbers == 3) {
                year = expandYear(year, pivotYear);
            } else if (encounteredNumbers == 2) {
                // With no year in the input, pivotYear itself becomes the year.
                year = pivotYear;
            } else if (encounteredNumbers == 1) {
                day = 1;
                month = 1;
                year = expandYear(year, pivotYear);
            } else {
                throw new IllegalStateException(
                        "illegal numberCount: "
                                +
                                encounteredNumbers
                                +
                                ", input: '"
                                +
                                dateString
                                +
                                "'");
            }

            // A field still at -1 means the pattern lacks its letter; parse turns the exception
            // into null.
            if (day >= 0 &&
                    month >= 0 &&
                    year >= 0        ) {
                calendar.clear();
                calendar.set(year, month - 1, day);
                return calendar.getTime();
            } else {
                throw new IllegalStateException(
                        "failed to parse input: '"
                                +
                                dateString
                                +
                                "', day: '"
                                +
                                day
                                +
                                "', month: '"
                                +
                                month
                                +
                                "', year: '"
                                +
                                year
                                +
                                "'"
                );
            }
        }
    }

    /**
     * Two-digit years map into the 100 years starting 80 before pivotYear: with pivot 2024 the
     * window is 1944..2043, so 50 becomes 1950 and 30 becomes 2030. Years of 100 or more pass
     * through unchanged.
     */
    public static int expandYear(int year, int pivotYear) {
        if (year < 100) {
            int century     = pivotYear - 80; // first year of the 100-year window
            int pivotCentury = century - (century % 100);
            int result = pivotCentury + year;
            if (result < century) {
                result = result + 100;
            }
            return result;
        } else {
            return year;
        }
    }
}
