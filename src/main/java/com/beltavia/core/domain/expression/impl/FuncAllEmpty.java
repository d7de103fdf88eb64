/*
 * Implements allEmpty(scalars...): it evaluates its arguments in order and returns Boolean.TRUE
 * only when each one is null or a string that StringUtils.isBlank accepts.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A condition that is true if all entries are empty (null or blank strings).
 */
@SuppressWarnings("javadoc")
public class FuncAllEmpty extends AbstractFunction {

    /** LOGGER to use */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncIsEmpty.class.getName());

    /** Function name */
    public static final String NAME = "allEmpty";


    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(scalars...)";
    }

    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        // Integer.MAX_VALUE leaves the number of arguments effectively open, while
        // getMandatoryParams still requires at least one.
        return Integer.MAX_VALUE;
    }

    @Override
    protected Object evalImpl(IDataContext context) {
        for (int i=0; i < this.getParamCount(); i++) {
            IExpression expr = this.getParam(i);
            Object value = expr.eval(context);
            // The loop returns at the first non-empty argument, so later arguments are not
            // evaluated. Any value that is not a String, such as the number 0 or Boolean.FALSE,
            // counts as non-empty.
            if (value != null) {
                // Return false, if a string has not white space content
                if (value instanceof String) {
                    if (!StringUtils.isBlank((String)value)) {
                        return Boolean.FALSE;
                    }
                } else {
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE;
    }

}
