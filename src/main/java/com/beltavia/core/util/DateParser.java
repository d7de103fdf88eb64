/*
 * Parses typed dates, accepting six bare digits as ddMMyy or one to three numbers split by a
 * single repeated separator, ordered by the letters d, M and y in a configured pattern. Two-digit
 * years go through a century window around a reference year; two numbers take the reference year,
 * and a lone number is a year starting 1 January. One Calendar is shared by every call.
 * Unparseable or out-of-range input returns null instead of throwing.
 */
package com.beltavia.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateParser {

   private final static Logger LOGGER = LoggerFactory.getLogger(DateParser.class);

   /**
    * Pattern of the default locale's short date format, read once at class load; a pattern in this
    * form decides the order of day, month and year.
    */
   public static final String DEFAULT_DATE_PATTERN = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT))
      .toPattern();

   /**
    * Calendar year when the class loads; it is not refreshed later.
    */
   public static final int DEFAULT_REFERENCE_YEAR = new GregorianCalendar().get(Calendar.YEAR);

   private final String m_datePattern;

   private final int m_referenceYear;

   /**
    * Reused by every parse; clear() before each set() drops fields from the previous call, so
    * results fall at midnight in the given time zone.
    */
   private final Calendar m_calendar;

   public DateParser(String datePattern, int referenceYear, TimeZone timeZone) {

      m_datePattern = datePattern;
      m_referenceYear = referenceYear;
      m_calendar = new GregorianCalendar(timeZone);
      // Not lenient: a day or month out of range, such as day 32 or month 13, is rejected
      // instead of rolling over into another date.
      m_calendar.setLenient(false);
   }

   /**
    * Synchronized because all calls share m_calendar.
    */
   public synchronized Date parse(String input) {

      if (input == null) {

         return null;
      }

      String trimmedInput = input.trim();

      // Six digits are read as ddMMyy; "050321" gives day 5, month 3 and year 21, mapped through
      // the century window. Other six-character input, such as "5-3-21", is parsed below.
      if (trimmedInput.matches("[0-9]{6}")) {

         // ddMMyy without separators

         String day = trimmedInput.substring(0, 2);
         String month = trimmedInput.substring(2, 4);
         String year = trimmedInput.substring(4);
         m_calendar.clear();
         m_calendar.set(adjustToCenturyWindow(Integer.parseInt(year), m_referenceYear), Integer.parseInt(month) - 1,
            Integer.parseInt(day));

         try {
            // With leniency off, getTime() throws when a field is out of range, for example day 31
            // in month 4.
            return m_calendar.getTime();
         } catch (IllegalArgumentException e) {

            // A day or month out of range yields null.
            return null;
         }
      }

      if (trimmedInput.length() == 0) {

         return null;
      }

      // parse0 signals failure by throwing, through IllegalStateException or an invalid calendar
      // field, and every exception becomes null here.
      try {
         return parse0(trimmedInput);
      } catch (Exception e) {

         return null;
      }
   }

   private Date parse0(String trimmedInput) {

      // Up to three numbers in order of appearance; numberIndex marks the one being built.
      int[] numbers = { 0, 0, 0 };
      int numberIndex = -1;
      boolean advanceToNextNumber = true;
      int numberCount = 0;
      // The first non-digit becomes the only accepted separator, so "5.3-21" gives null.
      char firstEncounteredNonDigitChar = 0;
      boolean foundVaryingSeparatorChars = false;

      // parse numbers
      for (int inputIndex = 0; inputIndex < trimmedInput.length(); inputIndex++) {

         char inputChar = trimmedInput.charAt(inputIndex);

         // parse numbers
         boolean isDigit = (inputChar >= '0' && inputChar <= '9');

         if (isDigit) {

            // advance to next number
            if (advanceToNextNumber) {
               numberIndex++;
               numberCount++;
               advanceToNextNumber = false;
            }

            // increment counter
            numbers[numberIndex] = (numbers[numberIndex] * 10) + (inputChar - '0');

         } else {

            if (firstEncounteredNonDigitChar == 0) {

               firstEncounteredNonDigitChar = inputChar;
            }

            if (inputChar != firstEncounteredNonDigitChar) {

               foundVaryingSeparatorChars = true;
               break;
            }

            // set flag to advance to next number
            advanceToNextNumber = true;

            // Anything after the separator that ends the third number is ignored, so "5.3.21.x"
            // still parses.
            if (numberCount == 3) {
               // found everything, stop parsing
               break;
            }
         }
      }

      if (foundVaryingSeparatorChars) {

         return null;
      }

      // numberCount: 0=invalid, 1=yyyy, 2=ddMM, 3=ddMMyyyy

      boolean hasDay = (numberCount == 2 || numberCount == 3);
      boolean hasMonth = (numberCount == 2 || numberCount == 3);
      boolean hasYear = (numberCount == 1 || numberCount == 3);

      int day = -1;
      int month = -1;
      int year = -1;
      numberIndex = -1;

      // Each of d, M and y takes the next number the first time it appears in the pattern, if that
      // field is expected. With dd.MM.yy, "5.3" gives day 5, month 3; with M/d/yy, "3/5" gives
      // month 3, day 5.
      for (int patternIndex = 0; patternIndex < m_datePattern.length(); patternIndex++) {

         char patternChar = m_datePattern.charAt(patternIndex);

         if (patternChar == 'd' && hasDay && day == -1) {

            numberIndex++;
            day = numbers[numberIndex];

         } else if (patternChar == 'M' && hasMonth && month == -1) {

            numberIndex++;
            month = numbers[numberIndex];

         } else if (patternChar == 'y' && hasYear && year == -1) {

            numberIndex++;
            year = numbers[numberIndex];
         }
      }

      if (numberCount == 3) {
         year = adjustToCenturyWindow(year, m_referenceYear);

      } else if (numberCount == 2) {
         year = m_referenceYear;

      } else if (numberCount == 1) {
         day = 1;
         month = 1;
         year = adjustToCenturyWindow(year, m_referenceYear);

      } else {
         // invalid
         throw new IllegalStateException("illegal numberCount: " + numberCount + ", input: '" + trimmedInput + "'");
      }

      // Catches fields the pattern never assigned, such as a lone year with a pattern lacking y.
      if (day < 0 || month < 0 || year < 0) {

         throw new IllegalStateException(
            "failed to parse input: '" + trimmedInput + "', day: '" + day + "', month: '" + month + "', year: '" + year
               + "'");
      }

      m_calendar.clear();
      m_calendar.set(year, month - 1, day);

      return m_calendar.getTime();
   }

   public static int adjustToCenturyWindow(int year, int referenceYear) {

      int adjustedYear = year;

      // adjust short years to current century
      if (year < 100) {

         // window: from 80 years before the reference year up to 20 years after it
         int windowStart = referenceYear - 80;
         // With reference 2024 the window starts at 1944 and the base is 1900: year 50 gives 1950,
         // while 21 gives 1921, below 1944, and moves to 2021.
         int windowStartCenturyBase = windowStart - (windowStart % 100);

         adjustedYear = windowStartCenturyBase + year;

         if (adjustedYear < windowStart) {
            adjustedYear += 100;
         }
      }

      return adjustedYear;
   }
}
