/*
 * Removes every whitespace character from a string argument, not only leading and trailing ones,
 * and keeps null as null.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncStrip extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncStrip.class);
	
    public static final String NAME = "strip";
    
    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(string)";
    }

    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 1;
    }

    @Override
    protected Object evalImpl(IDataContext dataContext) {
		String value = getParamString(dataContext, 0, null);
		return strip(value);
    }

    public static String strip(String value)
    {
    		if (value == null)
    			return null;
    		
    		// Empty or all-whitespace input returns an empty string, not null.
    		String result = "";
    		for (char c : value.toCharArray())
    		{
    			// Character.isWhitespace decides what is dropped: spaces, tabs and line breaks go,
    			// but a no-break space is kept, so " 12 34\t" becomes "1234".
    			if (!Character.isWhitespace(c))
    				result += c;
    		}
    		return result;
    }
}
