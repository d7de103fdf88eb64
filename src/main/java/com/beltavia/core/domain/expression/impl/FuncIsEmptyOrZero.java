/*
 * Expression function isEmptyOrZero(value): true for a null argument, otherwise the result of
 * comparing the value with zero. Any exception while evaluating is logged as a warning and yields
 * null rather than a boolean.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIsEmptyOrZero extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsEmptyOrZero.class);

	public static final String NAME = "isEmptyOrZero";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		try 
		{
			final Object o = getParam(0).eval(context);
			if (o != null) {
				// Compared by value, so 0 and 0.00 are both zero. Values of any other type yield
				// false.
				return sameValue(BigDecimal.ZERO, o);
			}

			// A missing value counts as empty, hence true.
			return Boolean.TRUE;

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
		return "isEmptyOrZero(value)";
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
