/*
 * Implements addDay. It evaluates a date and a day offset, shifts the date by whole days with a
 * Calendar in the JVM's default time zone, and returns the new Date. A failed cast is logged and
 * gives null.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

/**
 * addDay (x : date; y : decimal) : date;<br/>
 * Add a number of days to a date.
 */
public class AddDayFunction extends BaseFunction {
	private static final Logger log32 = LoggerFactory.getLogger(AddDayFunction.class);
	
	public static final String NAME = "addDay";

	
	@Override
	protected final Object evalFunction(final EvaluationContext scope) {
		try {
			Date date = (Date) getParam(0).eval(scope);
			BigDecimal days = (BigDecimal) getParam(1).eval(scope);

			// A null date yields null, while a null offset returns the input date unchanged, so
			// only the date has to be present.
			if (date == null) {
				return null;
			}
			if (days == null) {
				return date;
			}
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// The offset is truncated by intValue, so 1.9 adds one day and -2.5 subtracts two.
			cal.add(Calendar.DATE, days.intValue());

			return cal.getTime();
			
		} catch (Exception e) {
			log32.warn("unexpected", e);
			return null;
		}
	}
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "addDay(date, offset)";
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
