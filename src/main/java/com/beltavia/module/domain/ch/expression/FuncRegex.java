/*
 * Evaluates two string arguments and reports, as a Boolean, whether the first matches the regular
 * expression given by the second. It returns null when either argument is empty or the pattern
 * cannot be applied.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncRegex extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncRegex.class);
	
    public static final String NAME = "regex";
    
    @Override
    protected final Object evalImpl(IDataContext dataContext)
    {
	    	String value = (String) getParam(0).eval(dataContext);
	    	String regex = (String) getParam(1).eval(dataContext);

	    	return regex(value, regex);
    }

    public static Boolean regex(String value, String regex)
    {
    		if (StringTools.isStringEmpty(value) || StringTools.isStringEmpty(regex))
    			return null;
    		
    		try
    		{
    			// String.matches needs the whole value to match, so "12a" against "\\d+" is false.
    			// An invalid pattern throws PatternSyntaxException, which the catch logs at warn
    			// and turns into null.
    			boolean matches = value.matches(regex);
    			return matches ? Boolean.TRUE : Boolean.FALSE;
    		}
    		catch (Exception exc)
    		{
    			LOGGER.warn("unexpected", exc);
        		return null;
    		}
    }
    
	@Override
	public String getFunctionName()
	{
		return NAME;
	}

	@Override
	public String usage()
	{
        return NAME + "(value, regex)";
	}

	@Override
	public int getMandatoryParams()
	{
		return 2;
	}

	@Override
	public int getMaxParams()
	{
		return 2;
	}
}
