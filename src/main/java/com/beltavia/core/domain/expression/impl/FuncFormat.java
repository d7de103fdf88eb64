/*
 * Applies String.format using the first parameter's string form as the format and each further
 * parameter, evaluated in order, as an argument. A null format gives null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * format(format {, arg})
 */
public class FuncFormat extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncFormat.class);

    public static final String NAME = "format";

    @Override
    protected final Object evalImpl(IDataContext context) {
        Object value = getParam(0).eval(context);
        if (value != null) {
        	String format = value.toString();
        	// The argument array holds the parameter count minus one; format('%s-%s', a, b) passes
        	// two arguments. A format that does not match its arguments throws from String.format,
        	// which is not caught here.
        	Object args[] = new Object[getParamCount() - 1];
        	for (int i = 1; i < getParamCount(); ++i) {
        		args[i-1] = getParam(i).eval(context);
        	}
        	return String.format(format, args);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(format {, arg})";
    }

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return Integer.MAX_VALUE;
	}

}
