/*
 * Expression function logInfo(expression) is a pass-through. It evaluates its single argument and
 * logs the value at info level, along with the context's scope id and either the dependant or the
 * argument's own text. It then returns the value unchanged, or null after a logged failure.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncLogInfo extends AbstractFunction 
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncLogInfo.class);

	public static final String NAME = "logInfo";

	@Override
	final protected Object evalImpl(final IDataContext context) 
	{
		try 
		{
			final Object value = getParam(0).eval(context);
			// A null context is logged as "??" instead of a scope id.
			LOGGER.info("value: {}, scope: {}, {}", value, context != null ? context.getScopeId(): "??",
					getDependant() != null ? getDependant(): this.unparse());

			return value;
			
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
		return "logInfo(expression)";
	}

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}

	@Override
	public String unparse() {
		// Falls back to the generic text when no argument is set.
		if (getParam(0) != null) {
			return getParam(0).unparse();
		} else {
			return super.unparse();
		}
	}
}
