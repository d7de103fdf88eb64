/*
 * Expression function lowerCase(string): lowercases the text form of its argument and passes null
 * through.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncLowerCase extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncLowerCase.class);

	public static final String NAME = "lowerCase";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		final Object value = getParam(0).eval(context);
		if (value != null) {
			// Any non-null value is accepted via toString, so a number such as 12 becomes the text
			// 12. toLowerCase uses the default locale.
			return value.toString().toLowerCase();
		} else {
			return null;
		}
	}
	
	@Override
	public String getFunctionName() {
		return NAME;
	}
	
	@Override
	public String usage() {
		return "lowerCase(string)";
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
