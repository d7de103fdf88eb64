/*
 * Expression function left(string, length): evaluates a string and a BigDecimal length and hands
 * both to StringTools.left, returning null for a null string. Any cast or evaluation failure is
 * logged as a warning and yields null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringTools;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncLeft extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncLeft.class);

	public static final String NAME = "left";
	
	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return "left(string, length)";
	}

	@Override
	protected int getMandatoryParams() {
		return 2;
	}
	
	@Override
	protected int getMaxParams() {
		return 2;
	}
	
	@Override
	protected Object evalImpl(final IDataContext context) 
	{
		try {
			final String originalString = (String) getParam(0).eval(context);
			// Both arguments are evaluated and cast before the null check, so a bad length fails
			// even when the string is null.
			final BigDecimal length = (BigDecimal) getParam(1).eval(context);
			
			if (originalString == null) { 
				return null;
			}
	
			// intValue drops any fraction, so a length of 3.9 is passed as 3.
			return StringTools.left(originalString, length.intValue());

		} catch (Exception e) {
			LOGGER.warn("unexpected", e);
		}

		return null;
	}

}
