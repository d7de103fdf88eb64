/*
 * Implements the one-argument monthOf function, which returns the calendar month of a date as a
 * BigDecimal from 1 to 12.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonthOfFunction extends BaseFunction {

	private static final Logger log = LoggerFactory.getLogger(MonthOfFunction.class);
	public static final String MONTH_OF_NAME = "monthOf";

	@Override
	protected final Object evalFunction(final EvaluationContext context) {
		try {
			final Date date = (Date) getParam(0).eval(context);
			if (date == null) {
				return null;
			}

			// Calendar.getInstance uses the JVM default time zone, so a date close to a month
			// boundary can fall in different months on different zones.
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Calendar.MONTH counts from zero, so March gives 2 and is returned as 3.
			return new BigDecimal(cal.get(Calendar.MONTH) + 1);
		} catch (final Exception e) {
			log.warn("unexpected", e);
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return MONTH_OF_NAME;
	}

	@Override
	public String usage() {
		return MONTH_OF_NAME + "(date)";
	}

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}

}
