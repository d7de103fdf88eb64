/*
 * Implements if with two or three parameters. It evaluates the condition and then only the branch
 * it selects.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IfFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IfFunction.class);

    public static final String NAME = "if";

    @Override
    public int getMandatoryParams() {
        return 2;
    }

    @Override
    public int getMaxParams() {
        return 3;
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        try {
            Object condition = getParam(0).eval(context);
            // Only Boolean TRUE selects the second parameter. Null, FALSE or any non-Boolean
            // value, such as the string "true", selects the third parameter, or null when there is
            // no third.
            if (Boolean.TRUE.equals(condition)) {
                return getParam(1).eval(context);
            } else {
                if (getParamCount() > 2) {
                    return getParam(2).eval(context);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            // An exception from the condition or from the chosen branch is logged and yields null.
            LOG.warn("unexpected", e);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "if(condition, trueValue[, falseValue])";
    }

    @Override
    public void update(Object source, EvaluationContext context, ChangeEvent changeEvent) {
        super.update(source, context, changeEvent);
    }

}
