/*
 * Implements addYear. It evaluates a date and a year offset and shifts the date with a Calendar in
 * the default time zone. If either argument has the wrong type, the exception is logged and null
 * is returned.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

/**
 * addYear (x : date; y : decimal) : date;<br/>
 * Add a number of years to a date.
 */
public class AddYearFunction extends BaseFunction {
	private static final Logger log34 = LoggerFactory.getLogger(AddYearFunction.class);
	
	public static final String NAME = "addYear";

	
	@Override
	protected final Object evalFunction(final EvaluationContext scope) {
		try {
			Date date = (Date) getParam(0).eval(scope);
			BigDecimal years = (BigDecimal) getParam(1).eval(scope);

			if (date == null) {
				return null;
			}
			// A null offset leaves the date as it is, while a null date, checked first, gives
			// null.
			if (years == null) {
				return date;
			}
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Calendar.add keeps the day in range, so February 29 plus 1 year lands on February
			// 28. The offset is truncated by intValue, so 1.5 adds one year.
			cal.add(Calendar.YEAR, years.intValue());

			return cal.getTime();
			
		} catch (Exception e) {
			log34.warn("unexpected", e);
			return null;
		}
	}
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "addYear(date, offset)";
	}

	@Override
	public int getMandatoryParams() {
		return 2;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}

}
