/*
 * Formats a numeric value with a DecimalFormat pattern taken from the second parameter and returns
 * the string, or null when the value is null. A new DecimalFormat is built from the evaluated
 * pattern on each evaluation.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.text.DecimalFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * decimalFormat(value, pattern)
 */
public class FuncDecimalFormat extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDecimalFormat.class);

    public static final String NAME = "decimalFormat";

    @Override
    protected final Object evalImpl(IDataContext context) {
    	Object value = getParam(0).eval(context);
    	if (value != null) {
    		String pattern = (String) getParam(1).eval(context);
	    	DecimalFormat format = new DecimalFormat(pattern);
	    	// NumberFormat.format accepts Number values; other types throw
	    	// IllegalArgumentException, which is not caught here. The output follows the default
	    	// locale: 1234.5 with "#,##0.00" gives "1,234.50" in an English locale.
	    	return format.format(value);
    	}
    	return null;
    }

	@Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
    	return NAME + "(value, pattern)";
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
