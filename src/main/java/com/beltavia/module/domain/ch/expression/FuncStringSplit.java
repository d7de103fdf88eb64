/*
 * Splits a string argument into a list of parts with Commons Lang StringUtils.split, and an
 * optional third argument caps the number of parts.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncStringSplit extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncStringSplit.class);
    public static final String NAME = "stringSplit";
    
    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(string, separator [, max])";
    }

    @Override
    protected Object evalImpl(IDataContext dataContext) {
    		String strValue = (String)getParam(0).eval(dataContext);
    		String separator = (String)getParam(1).eval(dataContext);
    		// The optional max arrives as a BigDecimal, and intValue drops any fraction, so 2.9
    		// acts as 2.
    		BigDecimal max = (BigDecimal)(getParamCount() > 2 ? getParam(2).eval(dataContext) : null);
    		
    		if (strValue == null) {
    			return Collections.emptyList();
    		} else if (separator == null) {
    			return Collections.singletonList(strValue);
    		} else {
    			// Each character of separator is a delimiter and runs of delimiters count as one,
    			// so "a,,b" gives "a" and "b". With max 2, "a,b,c" gives "a" and "b,c", and a max
    			// of 0 or below means no limit. An empty input gives an empty list.
    			String[] result = max == null ? StringUtils.split(strValue, separator) : StringUtils.split(strValue, separator, max.intValue());  
    			return new ArrayList<String>(Arrays.asList(result));    		
    		}
    }

    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 3;
    }
}
