/*
 * Implements indexOf, which returns as a BigDecimal the position of an item in a collection
 * parameter, or -1 when the item is not found.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import com.beltavia.core.domain.evaluation.EvaluationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexOfFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IndexOfFunction.class);

    public static final String NAME = "indexOf";

    @Override
    public int getMandatoryParams() {
        return 2;
    }

    @Override
    public int getMaxParams() {
        return 2;
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        // The result is also -1 for a null item, after a logged exception, and for a
        // non-collection second parameter that is not equal to the item.
        BigDecimal result = new BigDecimal(-1);
        try {
            Object item = getParam(0).eval(context);
            Object list = getParam(1).eval(context);
            if (item != null) {
                if (list instanceof Collection<?>) {
                    @SuppressWarnings("rawtypes")
                    int index = new ArrayList((Collection<?>) list).indexOf(item);
                    result = new BigDecimal(index);
                } else if (item.equals(list)) {
                    result = BigDecimal.ZERO;
                }
            }
        } catch (Exception e) {
            LOG.warn("unexpected", e);
        }
        return result;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "indexOf(item, listOfItems)";
    }

}
