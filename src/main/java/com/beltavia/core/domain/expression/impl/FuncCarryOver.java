/*
 * Implements carryOver(offset, values): for a collection, it sums the BigDecimal elements from a
 * zero-based offset to the end. For a single value that is not a collection, it returns that value
 * only when the offset is zero.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A function carryOver(offset, values) summing up the values starting at the offset.
 */
public class FuncCarryOver extends AbstractFunction {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncCarryOver.class);

    /** Function name */
    public static final String NAME = "carryOver";

    @Override
    protected final Object evalImpl(IDataContext context) {
        IExpression offParam = getParam(0);
        BigDecimal result = null;
        Number offset = null;
        try {
            // A non-numeric offset is only logged, so offset stays null and the check below
            // returns null.
            offset = (Number)offParam.eval(context);
        }
        catch (ClassCastException ex) {
            LOGGER.warn("Offset is not a number.");
        }

        if (offset == null) {
                return null;              //invalid first param
        }

        IExpression valParam = getParam(1);
        Object value = valParam.eval(context);
        if (value instanceof Collection) {
            BigDecimal[] values = ((Collection<BigDecimal>)value).toArray(new BigDecimal[0]);
            // Indices start at the offset truncated to an int, so offset 1 over [5, 6, 7] adds 6
            // and 7. An offset at or past the size skips the loop and leaves result null.
            for (int i = offset.intValue(); i < values.length; i++) {
                result = BigMathUtils.add(result, values[i]);            }
        }
        else if (offset.intValue() == 0) {
                result = (BigDecimal)value;
        }

        return result;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(offset, value(s))";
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
