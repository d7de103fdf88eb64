/*
 * Implements accumulatingTotal(values, elementCount): it sums the leading elements of a collection
 * as BigDecimals and stops after elementCount of them.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * A function accumulatingTotal
 */
public class FuncAccumulatingTotal extends AbstractFunction {

    /** Function name */
    public static final String NAME = "accumulatingTotal";

    @Override
    protected final Object evalImpl(IDataContext context) {
        Object values = getParam(0).eval(context);
        BigDecimal elemCount = (BigDecimal)getParam(1).eval(context);
        BigDecimal result = null;
        // A value that is not a Collection gives null, and so does an empty collection, because
        // result starts as null and only BigMathUtils.add changes it.
        if (values instanceof Collection) {
        	int curElem = 0;
            for (Object value : (Collection<?>)values) {
                curElem++;
                // A null count sums every element. With count 2 and values [1, 2, 3], the third
                // element makes curElem 3 > 2, so the loop stops and only the first two are added.
                if (elemCount != null && curElem > elemCount.intValue()) {
                        break;
                }
                result = BigMathUtils.add(result, (BigDecimal)value);
            }
        }
        return result;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(values, elementCount)";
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
