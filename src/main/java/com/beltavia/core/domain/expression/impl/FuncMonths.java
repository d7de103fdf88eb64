/*
 * Expression function months(start, end): casts both arguments to Date and returns whatever
 * DatePeriod.months computes for them, using a DatePeriod built with a null argument.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.DatePeriod;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMonths extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMonths.class);

	public static final String NAME = "months";
	
	@Override
	protected final Object evalImpl(final IDataContext context) {

		// This method has no try block, so a non-Date argument's ClassCastException is not caught
		// here and does not become null.
		final Date start =(Date) getParam(0).eval(context);
		final Date end =(Date) getParam(1).eval(context);
		return new DatePeriod(null).months(start, end);

	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return "months(start, end)";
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
