/*
 * Evaluates the condition and then only the chosen branch, so the other branch is never evaluated.
 * With two parameters, a condition that is not true gives null. Exceptions are logged and give
 * null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * if(condition, trueValue [, falseValue])
 */
public class FuncIf extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncIf.class);

    public static final String NAME = "if";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            Object condition = getParam(0).eval(context);
            // Only Boolean.TRUE counts as true; null, FALSE and any non-Boolean value such as 1 or
            // "true" select the false branch.
            if (Boolean.TRUE.equals(condition)) {
                return getParam(1).eval(context);
            } else {
                if (getParamCount() <= 2) {
                    return null;
                } else {
                    return getParam(2).eval(context);
                }
            }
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
        return NAME + "(condition, trueValue[, falseValue])";
    }

    @Override
    public int getMandatoryParams() {
        return 2;
    }

    @Override
    public int getMaxParams() {
        return 3;
    }

    @Override
    public void update(Object source, IDataContext context, IDependencyEvent event) {
        super.update(source, context, event);
    }

}
