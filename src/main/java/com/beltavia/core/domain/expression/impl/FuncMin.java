/*
 * Expression function min(value1, value2): evaluates two BigDecimal arguments in order and returns
 * BigMathUtils.min of them. A non-BigDecimal argument or any other exception is logged as a
 * warning and yields null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMin extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMin.class);

	public static final String NAME = "min";
	
	@Override
	protected final Object evalImpl(final IDataContext context) 
	{
		try 
		{
			final BigDecimal value1 = (BigDecimal) getParam(0).eval(context);
			final BigDecimal value2 = (BigDecimal) getParam(1).eval(context);
			// Null handling is left to BigMathUtils.min. Both arguments are evaluated before it is
			// called.
			return BigMathUtils.min(value1, value2);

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
		return "min(value1, value2)";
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
