/*
 * Counts the items that a single argument stands for and returns the count as a BigDecimal.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Expression;

public class SizeFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(SizeFunction.class);

    public static final String NAME = "size";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {
        Expression p = this.getParam(0);
        // An entity reference is counted through its effective entities for this context, without
        // evaluating the expression itself.
        if (p.isEntityReference()) {
            List effectiveEntities = p.asEntityReference().getEffectiveEntities(evaluationContext);
            return new BigDecimal(effectiveEntities.size());
        } else {
            Object vals = p.eval(evaluationContext);
            if (vals instanceof Collection) {
                return new BigDecimal(((Collection) vals).size());
            } else {
                LOGGER.warn("Must estimate size by value contents. Please always return a list.");
                return vals == null ? BigDecimal.ZERO : BigDecimal.ONE;
            }
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "size(path)";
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
