/*
 * Implements the two-argument months function: it evaluates start and end as dates and hands the
 * month count between them to DateUtils.monthsBetween.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.Date;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.DateUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonthsFunction extends BaseFunction {

	private static final Logger log = LoggerFactory.getLogger(MonthsFunction.class);
	public static final String MONTHS_NAME = "months";

	@Override
	protected final Object evalFunction(final EvaluationContext context) {

		// A non-Date result fails the cast here; there is no catch in this method, so the
		// exception reaches the caller.
		final Date start = (Date) getParam(0).eval(context);
		final Date end = (Date) getParam(1).eval(context);

		// A fresh DateUtils is created on every call; null dates are passed on as they are.
		return new DateUtils(null).monthsBetween(start, end);
	}

	@Override
	public String getFunctionName() {
		return MONTHS_NAME;
	}

	@Override
	public String usage() {
		return MONTHS_NAME + "(start, end)";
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
