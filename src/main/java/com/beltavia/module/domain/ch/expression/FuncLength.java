package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Returns length of input or null if input is null.<br>
 * </p>
 */
public class FuncLength extends AbstractFunction {

    /** logger instance */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncLength.class);
    
    /** Function name */
    public static final String NAME = "length";

    /**
     * {@inheritDoc}
     * 
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getFunctionName()
     */
    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.beltavia.core.domain.expression.IFunction#usage
     */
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
    protected Object evalImpl(IDataContext context) {

        // Null passes through as null rather than zero.
        String input = getParamString(context, 0, null);
        return length(input);
    }

    /**
     * Returns length of a string.<br>
     * @param input input string
     * @return length of a string
     */
    public static BigDecimal length(String input) {
        if (input == null) {
            return null;
        }
        // Counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts as 2;
        // BigDecimal is the numeric type these functions exchange.
        return BigDecimal.valueOf(input.length());
    }


}
