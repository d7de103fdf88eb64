/*
 * Provides a parameterless expression function that evaluates to the current date and time.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncToday extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncToday.class);
	
    public static final String NAME = "today";
    
    @Override
    protected Object evalImpl(IDataContext dataContext) {
        // A new Date is built on each evaluation, so it holds the moment of the call with the time
        // of day included, not midnight.
        return new Date();
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "()";
    }

    @Override
    protected int getMandatoryParams() {
        return 0;
    }

    @Override
    protected int getMaxParams() {
        return 0;
    }
}
