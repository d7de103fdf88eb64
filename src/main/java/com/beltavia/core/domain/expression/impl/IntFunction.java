/*
 * Implements int, which evaluates its single parameter and passes the result to
 * NumberOps.toInteger.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.NumberOps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IntFunction.class);

    public static final String NAME = "int";

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        // The cast needs the value to be a BigDecimal or null. Any other type throws
        // ClassCastException out of this method, since nothing here catches it.
        return NumberOps.toInteger((BigDecimal) getParam(0).eval(context));
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "int(value)";
    }

}
