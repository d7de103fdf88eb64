/*
 * Implements format, which passes the first parameter's string form to String.format as the
 * pattern, together with the values of all later parameters.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormatFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(FormatFunction.class);

    public static final String NAME = "format";

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        Object formatObject = getParam(0).eval(context);
        // A null pattern returns null at once, without evaluating the remaining parameters.
        if (formatObject != null) {
            String format = formatObject.toString();
            // Arguments shift down by one: format("%s-%s", a, b) passes [a, b]. With only the
            // pattern, the array is empty. A pattern that does not match its arguments throws out
            // of this method, since nothing here catches it.
            Object[] params = new Object[getParamCount() - 1];
            for (int i = 1; i < getParamCount(); i++) {
                params[i - 1] = getParam(i).eval(context);
            }
            return String.format(format, params);
        } else
            return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "format(format {, arg})";
    }

}
