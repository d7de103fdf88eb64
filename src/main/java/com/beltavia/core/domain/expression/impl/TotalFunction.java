/*
 * Sums a collection of decimals with NumberOps.add, starting from null, so an empty collection
 * gives null. A single value that is not a collection is returned as a BigDecimal without summing,
 * and null passes through as null. Nothing is caught here, so an element or value of another type
 * throws ClassCastException to the caller.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Collection;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.util.NumberOps;

public class TotalFunction extends BaseFunction {

    public static final String NAME = "total";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        Expression p = getParam(0);
        BigDecimal sum = null;
        Object vals = p.eval(evaluationContext);
        if (vals instanceof Collection) {
            for (BigDecimal val : (Collection<BigDecimal>) vals) {
                sum = NumberOps.add(sum, val);
            }
        } else {
            sum = (BigDecimal) vals;
        }
        return sum;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "total(value(s))";
    }

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }
}
