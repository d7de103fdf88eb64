/*
 * Expression function lineBreak takes no arguments and returns a string holding one newline
 * character. Expressions call lineBreak() to insert a line break into text they build.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Returns a line break string ("\n").<br>
 * </p>
 */
public class FuncLineBreak extends AbstractFunction {
    /** logger instance */
    @SuppressWarnings("unused")
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FuncLineBreak.class);

    /** Function name */
    public static final String NAME = "lineBreak";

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
        return getFunctionName() + "()";
    }

    /**
     * Both bounds are 0, so any argument is outside the allowed count.
     */
    @Override
    protected int getMandatoryParams() {
        return 0;
    }

    @Override
    protected int getMaxParams() {
        return 0;
    }

    @Override
    protected Object evalImpl(IDataContext context) {

        // This is always the single character \n, regardless of the data context or the platform's
        // line separator.
        return "\n";
    }

}
