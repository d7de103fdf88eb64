/*
 * Returns the numerator of the combined fraction that FractionHelper.total builds from a list of
 * numerators and a list of denominators. Each parameter may be a single BigDecimal, which is
 * wrapped into a one-element list, or a Collection. Any other type, including null, or a null
 * total gives null. It mirrors fractionTotalDenominator, which returns the denominator of the same
 * total.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.lang.math.Fraction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Functions computes total fraction numerator
 * 
 * @see FractionHelper#total(Collection, Collection)
 *
 */
public class FuncFractionTotalNumerator extends AbstractFunction
{
    /**
     * @logging
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncFractionTotalNumerator.class);

    public static final String NAME = "fractionTotalNumerator";

    @Override
    protected final Object evalImpl(IDataContext dataCtx)
    {
        Object param0 = getParam(0).eval(dataCtx);
        Object param1 = getParam(1).eval(dataCtx);

        if (param0 instanceof BigDecimal)
        {
            // Wrapping lets a scalar call such as fractionTotalNumerator(1, 3) take the same list
            // path as list arguments.
            param0 = Collections.singletonList(param0);
        }

        if (param1 instanceof BigDecimal)
        {
            param1 = Collections.singletonList(param1);
        }

        if (param0 instanceof Collection && param1 instanceof Collection)
        {
            Fraction total = FractionHelper.total((Collection) param0, (Collection) param1);
            if (total != null)
            {
                // A commons-lang Fraction keeps any negative sign on the numerator, so a negative
                // total shows up here as a negative value.
                return BigDecimal.valueOf(total.getNumerator());
            }
        }

        return null;
    }

    /**
     * @see com.beltavia.core.domain.api.IFunction#getFunctionName()
     */
    @Override
    public String getFunctionName()
    {
        return NAME;
    }

    /**
     * @see com.beltavia.core.domain.expression.impl.AbstractFunction#usage()
     */
    @Override
    public String usage()
    {
        return NAME + "(numerators, denominators)";
    }

    @Override
    public int getMandatoryParams()
    {
        return 2;
    }

    @Override
    public int getMaxParams()
    {
        return 2;
    }
}
