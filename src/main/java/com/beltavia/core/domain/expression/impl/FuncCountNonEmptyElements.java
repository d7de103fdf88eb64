/*
 * Counts how many elements of an array entity contain data and returns the count as a BigDecimal.
 * evalImpl resolves every array scope that the single parameter refers to. For each one it derives
 * a context per element scope and asks the array entity whether that element is empty. A parameter
 * that is not an entity reference to an array entity gives zero with a warning instead of an
 * error.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * count all array elements that contain data
 */
public class FuncCountNonEmptyElements extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncCountNonEmptyElements.class);

    public static final String NAME = "countNonEmptyElements";

    @Override
    protected final Object evalImpl(IDataContext context) {
        IExpression param = getParam(0);
        if (param.isEntityReference()) {
            IEntityReference er = param.asEntityReference();
            if (er.getEntity().isArrayEntity()) {
                IParentEntity array = (IParentEntity) er.getEntity();
                // One reference can resolve to several array instances, and their counts are
                // summed; arrays with 3 and 2 filled elements give 5.
                List<IScopeId> arrayScopes = er.evalScopeIds(context);
                int count = 0;
                for (IScopeId arrayScope : arrayScopes) {
                    IDataContext arrayContext = context.derive(arrayScope);
                    for (IScopeId elementScope : array.getElementScopes(arrayContext)) {
                        IDataContext elementContext = arrayContext.derive(elementScope);
                        // The array entity decides emptiness, and it needs both the array context
                        // and the element context to do so.
                        if (!array.isElementEmpty(arrayContext, elementContext)) {
                            ++count;
                        }
                    }
                }
                return BigDecimal.valueOf(count);
            }
        }
        // Reached both when the parameter is not an entity reference and when it refers to an
        // entity that is not an array.
        LOGGER.warn("countNonEmptyElements only works on array entities.");
        return BigDecimal.ZERO;

    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(array)";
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
