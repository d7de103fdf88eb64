/*
 * Expression function isNullOrWhiteSpace(string): true for a null argument or a string that is
 * empty after trimming, false otherwise. A non-string argument fails the cast, which is logged and
 * gives null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIsNullOrWhiteSpace extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsNullOrWhiteSpace.class);

	public static final String NAME = "isNullOrWhiteSpace";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		try 
		{
			final Object o = getParam(0).eval(context);
			if (o == null) { 
				return Boolean.TRUE;
			} else 
			{
				// trim strips every leading and trailing character up to U+0020, so a string of
				// only spaces and tabs gives true, while a string with any letter gives false.
				return ((String)o).trim().length() == 0;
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
		return "isNullOrWhiteSpace(string)";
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
