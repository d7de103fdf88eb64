/*
 * Expression function negative(value, [treatNullValueAsZero]) keeps the negative part of a
 * BigDecimal: it returns the value when below zero and zero otherwise, so -4.5 gives -4.5 and 3
 * gives 0. A null value gives null unless the optional second argument evaluates to TRUE, in which
 * case it gives zero. Failures are logged and give null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncNegative extends AbstractFunction 
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncNegative.class);

	public static final String NAME = "negative";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		try 
		{
			final Object o = getParam(0).eval(context);
			if (o != null) 
			{
				final BigDecimal value = (BigDecimal) o;
				return value.compareTo(BigDecimal.ZERO) < 0 ? value : BigDecimal.ZERO;
			} else 
			{
				// The second argument is only evaluated when the value is null and the argument
				// was actually supplied.
				if (getParamCount() <= 1) {
					return null;
				} else {
					final Boolean treatNullValueAsZero = (Boolean) getParam(1).eval(context);
					// Any result other than Boolean.TRUE, including null, leaves the answer null.
					if (Boolean.TRUE.equals(treatNullValueAsZero)) {
						return BigDecimal.ZERO;
					} else {
						return null;
					}
				}
			}
			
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
		return "negative(value, [treatNullValueAsZero = false])";
	}

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 2;
	}


}
