/*
 * Evaluates carryOver(offset, value(s)). With a collection it sums the elements from the offset to
 * the end; with a single value it returns that value only when the offset is zero. A missing or
 * non-numeric offset yields null before the second argument is evaluated.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.util.NumberOps;

public class CarryOverFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(CarryOverFunction.class);
    public static final String CARRY_OVER_NAME = "carryOver";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        final Expression fromExpr = getParam(0);
        BigDecimal result = null;
        Number from = null;

        try {
            // A non-number result throws ClassCastException, which is logged and leaves from null,
            // so the method returns null.
            from = (Number) fromExpr.eval(context);
        } catch (final ClassCastException exp) {
            LOG.warn("Offset is not a number.");
        }
        if (from == null) {
            return null;
        }

        final Expression valueOrListExpression = getParam(1);

        final Object valueOrList = valueOrListExpression.eval(context);
        if (valueOrList instanceof Collection<?>) {
            // sum up all values starting at the offset
            final BigDecimal[] value = ((Collection<BigDecimal>) valueOrList)
                    .toArray(new BigDecimal[0]);
            // The elements must be BigDecimal, since copying into a BigDecimal array throws
            // otherwise. For example, offset 1 over [10, 20, 30] adds 20 and 30 to give 50. An
            // offset at or past the size runs no iteration and leaves result null rather than
            // zero.
            for (int i = from.intValue(); i < value.length; i++) {
                result = NumberOps.add(result, value[i]);
            }
        } else {
            // a single value only counts for offset 0
            if (from.intValue() == 0) {
                // A non-zero offset with a single value leaves result null, and a single value
                // that is not a BigDecimal throws ClassCastException here.
                result = (BigDecimal) valueOrList;
            }
        }

        return result;
    }

    @Override
    public String getFunctionName() {
        return CARRY_OVER_NAME;
    }

    @Override
    public String usage() {
        return CARRY_OVER_NAME + "(offset, value(s))";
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
