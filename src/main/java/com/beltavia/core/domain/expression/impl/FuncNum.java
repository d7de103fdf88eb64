/*
 * Expression function num(value): passes BigDecimal arguments through unchanged. Any other
 * argument is converted from its StringUtils text form with the BigDecimal string constructor,
 * returning null for null or whitespace-only text. Parse and evaluation failures are logged and
 * give null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This function provides a number from input values (numbers and strings).
 */
public class FuncNum extends AbstractFunction 
{

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncNum.class);

	public static final String NAME = "num";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		try 
		{
			final Object value = getParam(0).eval(context);
			if (value instanceof BigDecimal) {
				return value;
			} else 
			{
				final String strValue = StringUtils.valueOf(value);
				// The BigDecimal constructor keeps scale, so 12.50 stays 12.50. It rejects
				// surrounding spaces or grouping such as 1,000 with a NumberFormatException, which
				// is caught below.
				return StringUtils.isNullOrWhiteSpace(strValue) ? null: new BigDecimal(strValue);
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
		return "num(value)";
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
