package com.beltavia.module.domain.np.util;

import com.beltavia.core.util.DatePeriod;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Date helpers for a 30/360 day count, where every month has 30 days and a year 360, next to plain
 * calendar counts.
 */
public class DateUtils {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DateUtils.class);
	public static final int ARTIFICIAL_NB_DAYS_IN_MONTH = 30;
	public static final int ARTIFICIAL_NB_DAYS_IN_YEAR = 360;

	/**
	 * Share of a 360-day year, e.g. 1 Jan to 30 Jun gives 180 tax days, so 0.5. Null dates give
	 * null rather than 0.
	 */
	public static BigDecimal taxDaysReductionFactor(Date start, Date end) {	
		if( (start == null) || (end == null) ) {
			return null;
		}
		int taxDays = taxDaysBetween(start, end);
		return BigDecimal.valueOf(taxDays / (double)ARTIFICIAL_NB_DAYS_IN_YEAR);
	}

	/**
	 * Share of a 12-month year. Null dates return null here, while taxMonthsBetween throws on
	 * null.
	 */
	public static BigDecimal taxMonthsReductionFactor(Date start, Date end) {	
		if( (start == null) || (end == null) ) {
			return null;
		}
		int taxMonths = taxMonthsBetween(start, end);		
		return BigDecimal.valueOf(taxMonths / (double)12);
	}
	
	public static BigDecimal taxMonthsReductionFactorFirstCounts(Date start, Date end) {
		if( (start == null) || (end == null) ) {
			return null;
		}
		int taxMonths = taxMonthsBetweenFirstCounts(start, end);		
		return BigDecimal.valueOf(taxMonths / (double)12);
	}

	/**
	 * A year of exactly 360 days selects the 30/360 count. Any other value divides actual calendar
	 * days, e.g. 365 or 366.
	 */
	public static BigDecimal daysReductionFactor(Date start, Date end, int daysInYear) {	
		if( (start == null) || (end == null) ) {
			return null;
		}
		if(daysInYear == ARTIFICIAL_NB_DAYS_IN_YEAR) {
			return taxDaysReductionFactor(start, end);
		}
		int taxDays = calendarDaysBetween(start, end);
		return BigDecimal.valueOf(taxDays / (double)daysInYear);
	}

	/**
	 * Null dates give 0 days, not an exception.
	 */
	public static int daysBetween(Date start, Date end, int daysInYear) {
		if((start == null) || (end == null) ) {
			return 0;
		}
		if(daysInYear == ARTIFICIAL_NB_DAYS_IN_YEAR) {
			return taxDaysBetween(start, end);
		}
		return calendarDaysBetween(start, end);
	}

	public static Date getYearStart(int year) {
		// Months are zero-based. The result is 00:00 in the default time zone.
		return new GregorianCalendar(year, 0, 1).getTime();
	}

	public static Date getYearEnd(int year) {
		// This is the start of 31 Dec, so a time later that day is after this date.
		return new GregorianCalendar(year, 11, 31).getTime();
	}

	/**
	 * This method is used to calculate the number of months from the date 'start'
	 * to the date 'end'. All months which achieved (started) are included in the result.
	 *  
	 * @param start first date of the period
	 * @param end last date of the period
	 * @return number of months between both dates or zero is start is after end
	 * @throw IllegalArgumentException if either start or end is null
	 */
	public static int taxMonthsBetween(Date start, Date end) {
		if( (start == null) || (end == null) ) {
			String msg = "DateUtils.taxMonthsBetween(): start/end must no be null.";
			LOGGER.warn(msg);
			throw new IllegalArgumentException(msg);
		}
		if(start.after(end)) {
			return 0;
		}
		int count = 0;
		GregorianCalendar calFrom = new GregorianCalendar();
		GregorianCalendar calTo = new GregorianCalendar();
		calFrom.setTime(start);
		calTo.setTime(end);
		// Steps one month at a time from start and counts every step not past end. Adding a month
		// clamps the day, so 31 Jan becomes 28 or 29 Feb, and later steps keep that day.
		while(!calFrom.after(calTo)) {
			count++;
			calFrom.add(GregorianCalendar.MONTH, 1);
		}
		// Landing on a 1st means start was a 1st, so all counted months are whole. Otherwise the
		// last partial step is dropped, e.g. 15 Jan to 14 Mar gives 2, then 1.
		if(calFrom.get(GregorianCalendar.DAY_OF_MONTH)==1) {
			if(count==0) {			// If start date = end date
				count = 1;
			}
		} else {
			if(count > 0) {
				count--;
			}
		}
		return count;
	}
	

	/**
	 * This method is used to calculate the number of months from the date 'start'
	 * to the date 'end'. The month of the start date only counts if the period
	 * starts on its first day; every following month started up to 'end' is included.
	 *  
	 * @param start first date of the period
	 * @param end last date of the period
	 * @return number of months between both dates or zero is start is after end
	 * @throw IllegalArgumentException if either start or end is null
	 */
	public static int taxMonthsBetweenFirstCounts(Date start, Date end) {
		if( (start == null) || (end == null) ) {
			String msg = "DateUtils.taxMonthsBetween(): start/end must no be null.";
			LOGGER.warn(msg);
			throw new IllegalArgumentException(msg);
		}
		if(start.after(end)) {
			return 0;
		}
		int count = 0;
		GregorianCalendar calFrom = new GregorianCalendar();
		GregorianCalendar calTo = new GregorianCalendar();
		calFrom.setTime(start);
		calTo.setTime(end);
		// The start month counts only when the period begins on its 1st.
		if(calFrom.get(GregorianCalendar.DAY_OF_MONTH)==1) {
			count++;
		}
		// Setting the 1st before adding a month avoids day clamping, so 31 Jan moves to 1 Feb, not
		// 28 Feb.
		calFrom.set(GregorianCalendar.DAY_OF_MONTH, 1);
		calFrom.add(GregorianCalendar.MONTH, 1);
		// Counts every following 1st up to end. 15 Jan to 31 Mar gives 2, and 1 Jan to 31 Mar
		// gives 3.
		while(!calFrom.after(calTo)) {
			count++;
			calFrom.add(GregorianCalendar.MONTH, 1);
		}
		return count;
	}
	
	public static int taxDaysBetween(Date start, Date end) {
		return taxDaysBetween(start, end, ARTIFICIAL_NB_DAYS_IN_YEAR, ARTIFICIAL_NB_DAYS_IN_MONTH);		
	}
	
	public static int taxDaysBetween(Date start, Date end, int daysInYear) {
		return taxDaysBetween(start, end, daysInYear, ARTIFICIAL_NB_DAYS_IN_MONTH);		
	}
	/** 
	 * Notes: This implementation does not handle the criterion 
	 * 		  'only the first day of the month counts', because the
	 * 		  use case is for February only and is therefore ignored.
	 * @param start Start of the period.
	 * @param end End of the period.
	 * @param daysInYear the number of days in a year.
	 * @param daysInMonth the number of days in a month.
	 * @return Day-based count of elapsed days between start and end.
	 */
	public static int taxDaysBetween(Date start, Date end, int daysInYear, int daysInMonth) {
		// Null dates or start after end give 0, never a negative count.
		if((start == null) || (end == null) ) {
			return 0;
		}
		if(start.after(end)) {
			return 0;
		}
		GregorianCalendar calFrom = new GregorianCalendar();
		GregorianCalendar calTo = new GregorianCalendar();
		
		// Extract date and year values of the start date
		calFrom.setTime(start);
		int startDay = calFrom.get(GregorianCalendar.DAY_OF_MONTH);
		int startMonth = calFrom.get(GregorianCalendar.MONTH);
		int startYear = calFrom.get(GregorianCalendar.YEAR);

		// Extract corresponding values of the end date
		calTo.setTime(end);		
		int endDay = calTo.get(GregorianCalendar.DAY_OF_MONTH);
		int endMonth = calTo.get(GregorianCalendar.MONTH);
		int endYear = calTo.get(GregorianCalendar.YEAR);
		
		// Same for the arbitrary monthly number of days
		// February uses its actual number of days.
		int maxDaysStart = ARTIFICIAL_NB_DAYS_IN_MONTH;
		// February has no 30th, so its real last day must map to day 30.
		if(GregorianCalendar.FEBRUARY == startMonth) {
			maxDaysStart = calFrom.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		}
		int maxDaysEnd = ARTIFICIAL_NB_DAYS_IN_MONTH;
		if(GregorianCalendar.FEBRUARY == endMonth) {
			maxDaysEnd = calTo.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		}	

		// Convert the extracted date to an arbitrary number of days 
		// in order to easily calculate the number of elapsed days. 
		// Note: Use function taxMonthsBetweenFirstCounts(...) for immediate full months
		if(startDay>=maxDaysStart) {
			startDay = ARTIFICIAL_NB_DAYS_IN_MONTH;
		} 
		if(endDay>=maxDaysEnd) {
			endDay = ARTIFICIAL_NB_DAYS_IN_MONTH;					
		}

		// This is the actual calculation
		int daysSinceBeginningOfStartYearTillStartDate = (startMonth*daysInMonth)+startDay;
		// Whole years between the dates add daysInYear each. For 15 Dec to 14 Jan: (360 + 0 + 14)
		// - (330 + 15) + 1 = 30.
		int daysSinceBeginningOfStartYearTillEndDate = ((endYear - startYear)*daysInYear)+(endMonth*daysInMonth)+endDay;
				
		// Both ends are included, so start equal to end gives 1.
		return daysSinceBeginningOfStartYearTillEndDate - daysSinceBeginningOfStartYearTillStartDate + 1;
	}
	
	public static int calendarDaysBetween(Date start, Date end) {
		BigDecimal count = DatePeriod.calendarDays(start, end);
		// A null count becomes 0, and intValue drops any fraction.
		return count == null ? 0 : count.intValue();
	}

	public static int calendarDaysInYear(int year) {
		GregorianCalendar date = new GregorianCalendar(year, 0, 1);
		// Returns 365 or 366.
		return date.getActualMaximum(GregorianCalendar.DAY_OF_YEAR);
	}
}
