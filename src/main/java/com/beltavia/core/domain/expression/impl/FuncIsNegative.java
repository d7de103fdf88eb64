/*
 * Expression function isNegative(value): null for a null argument, otherwise whether the value,
 * which must be a BigDecimal, compares below zero. A cast or evaluation failure is logged and
 * gives null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIsNegative extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsNegative.class);

	public static final String NAME = "isNegative";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		try 
		{
			final Object o = getParam(0).eval(context);
			if (o == null) { 
				return null;
			}

			final BigDecimal value = (BigDecimal) o;
			// compareTo ignores scale, so -0.00 counts as zero and gives false, while -0.01 gives
			// true.
			return value.compareTo(BigDecimal.ZERO) < 0;
			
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
		return "isNegative(value)";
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
