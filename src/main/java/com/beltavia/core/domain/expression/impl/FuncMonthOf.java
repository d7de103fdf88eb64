/*
 * Expression function monthOf(date): returns the calendar month of a Date as a BigDecimal from 1
 * to 12. It returns null for a null date, and null after logging any cast or evaluation failure.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMonthOf extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMonthOf.class);

	public static final String NAME = "monthOf";
	
	@Override
	protected final Object evalImpl(final IDataContext context) {

		try 
		{
			final Date dateValue = (Date) getParam(0).eval(context);
			
			if (dateValue == null) {
				return null;
			}
			
			// Calendar.getInstance uses the default time zone and locale, so for an instant near a
			// month boundary the month depends on them.
			final Calendar cal = Calendar.getInstance();
			cal.setTime(dateValue);

			// Calendar.MONTH counts from 0, so a date in March gives 2 + 1 = 3.
			return new BigDecimal(cal.get(Calendar.MONTH) + 1);
			
		} catch (Exception e) {
			LOGGER.warn("unexpected", e);
		}
		
		return null;
	}

	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return "monthOf(date)";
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
