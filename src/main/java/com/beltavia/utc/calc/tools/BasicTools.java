package com.beltavia.utc.calc.tools;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static date, day-count, number and string helpers. Dates are read through GregorianCalendar in
 * the default time zone.
 */
public class BasicTools {

	// 
	// member fields
	//
	
	/* static */
	private final static Logger LOGGER = LoggerFactory.getLogger(BasicTools.class);
	/**
	 * Tax day counts treat every month as 30 days, so a tax year is 12 * 30 = 360 days.
	 */
	public static final int ARTIFICIAL_NB_DAYS_IN_MONTH = 30;
	public static final int ARTIFICIAL_NB_DAYS_IN_YEAR = 12 * ARTIFICIAL_NB_DAYS_IN_MONTH;
	
	// 
	// "public static" methods
	//

	public static int getYear(Date date) {
		if (date == null) {
			throw new IllegalArgumentException("BasicTools.getYear() may not be called on null Date object");
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}
	
	/**
	 * Returns the zero-based Calendar month, so January is 0 and December is 11.
	 */
	public static int getMonth(Date date) {
		if (date == null) {
			throw new IllegalArgumentException("BasicTools.getMonth() may not be called on null Date object");
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return calendar.get(Calendar.MONTH);
	}
	
	/**
	 * Get the year fraction of the given two dates. Depending on days in months we take 30 days for a month and 360 days for a year
	 * 
	 * @param startDate first date as a basis to compute the year fraction
	 * @param endDate second date as a basis to compute the year fraction
	 * @return the year fraction of the given two dates
	 */
	public static double getTaxYearFraction(Date startDate, Date endDate) {
		// Example: Jan 1 to Dec 31 of one year counts 360 days, giving 1.0.
		int nbDays = countTaxDays(startDate, endDate);
		return nbDays / (double)ARTIFICIAL_NB_DAYS_IN_YEAR;
	}
	
	public static int getNbWorkDays(Date from, Date till, int yearWorkDays) {
		// Multiplying before dividing keeps precision, and the integer division then truncates.
		// Example: 180 days at 250 work days a year gives 180 * 250 / 360 = 125.
		return countTaxDays(from, till) * yearWorkDays / ARTIFICIAL_NB_DAYS_IN_YEAR;
	}
	
	public static Date getYearStart(int year) {
		return new GregorianCalendar(year, Calendar.JANUARY, 1).getTime();
	}
	public static Date getYearEnd(int year) {
		// Midnight at the start of Dec 31, so later times that day fall after it.
		return new GregorianCalendar(year, Calendar.DECEMBER, 31).getTime();
	}
	
	public static int countTaxMonths(Date from, Date till) {
		if (from == null || till == null) {
			String msg = "BasicTools.countTaxMonths(): start/end must no be null.";
			LOGGER.warn(msg);
			throw new IllegalArgumentException(msg);
		}
		// A reversed range counts as 0 months.
		if (from.after(till)) {
			return 0;
		}
		
		final GregorianCalendar calFrom = new GregorianCalendar();
		final GregorianCalendar calTill = new GregorianCalendar();
		calFrom.setTime(from);
		calTill.setTime(till);
		int count = 0;
		// Every started month counts as a whole one. Jan 15 to Mar 1 steps to Feb 15 and Mar 15,
		// giving 2.
		while (calFrom.before(calTill)) {
			count++;
			calFrom.add(Calendar.MONTH, 1);
		}
		// Equal dates still count as one month.
		if (count == 0) {
			count = 1;
		}
		return count;
	}
	public static int countTaxDays(Date from, Date til) {
		return countTaxDays(from, til, ARTIFICIAL_NB_DAYS_IN_YEAR, ARTIFICIAL_NB_DAYS_IN_MONTH);
	}
	public static int countTaxDays(Date from, Date till, int TAX_DAYS_IN_YEAR) {
		return countTaxDays(from, till, TAX_DAYS_IN_YEAR, ARTIFICIAL_NB_DAYS_IN_MONTH);
	}
	public static int countTaxDays(Date from, Date till, int TAX_DAYS_IN_YEAR, int TAX_DAYS_IN_MONTH) {
		if (from == null || till == null) {
			String msg = "BasicTools.countTaxDays(): start/end must no be null.";
			LOGGER.warn(msg);
			throw new IllegalArgumentException(msg);
		}
		// A reversed range yields 0. Equal dates yield 1 because the count includes both ends.
		if (from.after(till)) {
			return 0;
		}
		
		final GregorianCalendar calFrom = new GregorianCalendar();
		final GregorianCalendar calTill = new GregorianCalendar();
		
		calFrom.setTime(from);
		int fromDay   = calFrom.get(Calendar.DAY_OF_MONTH);
		int fromMonth = calFrom.get(Calendar.MONTH);
		int fromYear  = calFrom.get(Calendar.YEAR);
		
		calTill.setTime(till);
		int tillDay   = calTill.get(Calendar.DAY_OF_MONTH);
		int tillMonth = calTill.get(Calendar.MONTH);
		int tillYear  = calTill.get(Calendar.YEAR);
		
		// shrink day to 30 if last day of month
		int fromDayMax = 30;
		// Only February is capped at its actual length (28 or 29); other months cap at 30, so the
		// 31st counts as day 30.
		if (Calendar.FEBRUARY == fromMonth) {
			fromDayMax = calFrom.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		int tillDayMax = 30;
		if (Calendar.FEBRUARY == tillMonth) {
			tillDayMax = calTill.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		if (fromDay >= fromDayMax) {
			fromDay = 30;
		}
		if (tillDay >= tillDayMax) {
			tillDay = 30;
		}
		
		// Months are zero-based, so the position in the year is month * 30 + day. Jan 15 is 15,
		// and Feb 14 is 44.
		int daysToStartOfFromYear = fromMonth * TAX_DAYS_IN_MONTH + fromDay;
		int tillDaysInYear = tillMonth * TAX_DAYS_IN_MONTH + tillDay;
		// A period ending on Dec 30 or 31 is stretched to the full tax year when that year is
		// longer than 360 days.
		if (tillDaysInYear == ARTIFICIAL_NB_DAYS_IN_YEAR && TAX_DAYS_IN_YEAR - tillDaysInYear > 0) {
			tillDaysInYear = TAX_DAYS_IN_YEAR;
		}
		int daysToEndOfTillYear = (tillYear - fromYear) * TAX_DAYS_IN_YEAR + tillDaysInYear;
		// The +1 makes both ends inclusive. Jan 15 to Feb 14 gives 44 - 15 + 1 = 30.
		int taxWorkDays = daysToEndOfTillYear - daysToStartOfFromYear + 1;
		
		return taxWorkDays;
	}
	public static int countNormalDays(Date start, Date end) {
		// we prepare the basis dates
		final Calendar calStart = Calendar.getInstance();
		final Calendar calEnd = Calendar.getInstance();
		calStart.setTime(start);
		calEnd.setTime(end);
		// Count it
		final int increOrDecre = calStart.after(calEnd) ? -1 : 1;
		int counter = increOrDecre;
		for (final Calendar cal : new Calendar[]{calStart, calEnd}) {
			// Only day, month and year are compared below, so the time of day is reset on both.
			cal.set(Calendar.HOUR_OF_DAY, 12);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}
		// Steps one day at a time, so the cost grows with the span.
		while (
		     calStart.get(Calendar.DAY_OF_MONTH) != calEnd.get(Calendar.DAY_OF_MONTH)
		||   calStart.get(Calendar.MONTH) != calEnd.get(Calendar.MONTH)
		||   calStart.get(Calendar.YEAR) != calEnd.get(Calendar.YEAR) ) {
			calStart.add(Calendar.DAY_OF_MONTH, increOrDecre);
			counter += increOrDecre;
		}
		return counter;
	}
	
	public static int getDaysInYear(int year) {
		final GregorianCalendar from = new GregorianCalendar(year, Calendar.JANUARY, 1);
		return from.isLeapYear(year)? 366 : 365;
	}
	/**
	 * The ratio is clamped to 0..1. With y = 0, a positive x gives 1 and a negative x gives 0,
	 * while x = 0 yields NaN, which passes both checks.
	 */
	public static double getPercent(int x, int y) {
		double ret = (double)x / y;
        if (ret < 0) {
            ret = 0;
        }
        if (ret > 1) {
            ret = 1;
        }
        return ret;
	}
	
	/**
	 * Fills each band up to its checkpoint width in turn, and the extra last slot takes the rest.
	 * Example: 250 over {100, 100} gives {100, 100, 50}, and 150 gives {100, 50, 0}. An empty
	 * array returns {val}.
	 */
	public static double[] spreadPositiveValue(double val, double[] FROM_CHECKPOINTS) {
		if (FROM_CHECKPOINTS == null) {
			throw new IllegalArgumentException("BasicTools::spreadPositiveValue() may not be called with empty borders array");
		}
		int arraySize = FROM_CHECKPOINTS.length + 1;
		double[] vals = new double[arraySize];
		for (int i = 0; i < arraySize; i++) {
			double betterCurrency = val;
			if (i < FROM_CHECKPOINTS.length) {
				if (betterCurrency > FROM_CHECKPOINTS[i]) {
					vals[i] = FROM_CHECKPOINTS[i];
					val -= FROM_CHECKPOINTS[i];
				} else {
					vals[i] = val;
					val = 0;
				}
			} else {
				vals[i] = val;
				val = 0;
			}
		}
		return vals;
	}
	
	/**
	 * Only Double and Integer are converted; anything else, including null, gives null.
	 */
	public static Double getObjectAsDouble(Object o) {
		if (o instanceof Double) {
			return (Double) o;
		} else if (o instanceof Integer) {
			return new Double((Integer) o);
		}
		return null;
	}
	
	/**
	 * <p>Gets the leftmost {@code len} characters of a String.</p>
	 * <p>If {@code len} characters are not available, or the
	 * String is {@code null}, the String will be returned without
	 * an exception. An empty String is returned if len is negative.</p>
	 * 
     * @param     str  the String to get the leftmost characters from, may be null
	 * @param     len  the length of the required String
	 * @return          The leftmost characters
	 */
	public static String left(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len < 0) {
            return "";
        }
        if (str.length() <= len) {
            return str;
        }
        return str.substring(0, len);
    }

	/**
	 * <p>Gets the rightmost {@code len} characters of a String.</p>
	 * <p>If {@code len} characters are not available, or the String
	 * is {@code null}, the String will be returned without an
	 * exception. An empty String is returned if len is negative.</p>
	 * 
	 * @param     str  the String to get the rightmost characters from, may be null
	 * @param     len  the length of the required String
	 * @return          The rightmost characters
	 */
    public static String right(String str, int len) {
        if (str == null) {
            return null;
        }
        if (len < 0) {
            return "";
        }
        if (str.length() <= len) {
            return str;
        }
        return str.substring(str.length() - len);
    }

    /**
     * Shift a given date by one year
     * @param date
     * @return the shifted date 
     */
	public static Date incrementYear(Date date) {
		if (date == null) {
			throw new IllegalArgumentException("BasicTools.incrementYear() may not be called on null Date object");
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.YEAR, 1);
		return calendar.getTime();
	}

	/**
	 * The rate is in percent, so 200 at 5 gives 10.
	 */
	public static double percent(double value, double rate) {
		return value * rate / 100;
	}

	/**
	 * Years 25 to 99 become 1925 to 1999, years below 25 get 2000 added, and later years stay as
	 * they are. On any exception a warning is logged and the input is returned unchanged.
	 */
	public static Date checkDate(Date value) {
		// Expand two-digit years:
		//    >= 25 <= 99   => 19 ...
		//    <  25         => 20 ...
		Date ret = value;
		try {
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(value);
			if (cal.get(Calendar.YEAR) >= 25 && cal.get(Calendar.YEAR) <= 99) {
				cal.add(Calendar.YEAR, 1900);
				ret = cal.getTime();
			} else if (cal.get(Calendar.YEAR) >= 25) {
				ret = value;
			} else {
				cal.add(Calendar.YEAR, 2000);
				ret = cal.getTime();
			}
		} catch (Exception e) {
			LOGGER.warn(e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Computes the age in full years at the given test date.
	 * 
	 * @return age at the test date, 0 if the test date lies before the birth date
	 */
	public static int getAge(int birthYear, int birthMonth, int birthDay, int testYear, int testMonth, int testDay) {
		// A test date before the birth date gives 0.
		if (testYear < birthYear ||
				(testYear == birthYear && testMonth < birthMonth) ||
				(testYear == birthYear && testMonth == birthMonth && testDay < birthDay)) {
			return 0;
		}
		
		int ageInYears = testYear - birthYear;
		// Subtracts one year while the birthday has not yet come in the test year. Someone born
		// May 20 is 9 on May 19 ten years later.
		if (birthMonth > testMonth) {
			ageInYears--;
		} else if (birthMonth == testMonth && birthDay > testDay) {
			ageInYears--;
		}
		return ageInYears;
	}
}
