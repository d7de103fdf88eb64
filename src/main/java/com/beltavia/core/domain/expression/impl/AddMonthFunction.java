/*
 * Implements addMonth. It evaluates a date and a month offset and shifts the date with a Calendar
 * in the default time zone. If either argument has the wrong type, the exception is logged and
 * null is returned.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

/**
 * addMonth (x : date; y : decimal) : date;<br/>
 * Add a number of months to a date.
 */
public class AddMonthFunction extends BaseFunction {
	private static final Logger log33 = LoggerFactory.getLogger(AddMonthFunction.class);

	public static final String NAME = "addMonth";


	@Override
	protected final Object evalFunction(final EvaluationContext scope) {
		try {
			Date date = (Date) getParam(0).eval(scope);
			BigDecimal months = (BigDecimal) getParam(1).eval(scope);

			if (date == null) {
				return null;
			}
			// The null date was checked first and gives null; a null offset returns the date as
			// given.
			if (months == null) {
				return date;
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// The offset is truncated to an int. Calendar.add keeps the day within the target
			// month, so January 31 plus 1 month gives the last day of February.
			cal.add(Calendar.MONTH, months.intValue());

			return cal.getTime();

		} catch (Exception e) {
			log33.warn("unexpected", e);
			return null;
		}
	}
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return "addMonth(date, offset)";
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
