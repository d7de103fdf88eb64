/*
 * Returns the first parameter's value, or the second parameter's value when the first evaluates to
 * null. Exceptions from either evaluation are logged and give null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * return the value or default value if value is null
 */
public class FuncDefaultVal extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncDefaultVal.class);

    public static final String NAME = "defaultVal";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            Object o = getParam(0).eval(context);
            // The default expression is evaluated only when needed. Only null triggers it, so an
            // empty string or zero from the first parameter is returned as is.
            return (o != null) ? o : getParam(1).eval(context);
        } catch (Exception e) {
            LOGGER.warn("unexpected", e);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(value, default)";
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
