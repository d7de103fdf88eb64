/*
 * Implements entityName, which returns the id of the data model node behind a single
 * entity-reference parameter. It never evaluates that parameter.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.DataModelNode;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityNameFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(EntityNameFunction.class.getName());

    public static final String NAME = "entityName";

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
        Expression referenced = getParam(0);
        // The test is on the parameter expression itself, not on its value. Any other kind of
        // expression is logged as invalid usage and yields null.
        if (referenced instanceof EntityReference) {
            EntityReference ref = (EntityReference) referenced;
            DataModelNode node = ref.getNode();
            // The id comes from the node alone, so the evaluation context and the current record
            // have no effect on the result.
            return node.getId();
        } else {
            LOG.warn("{} expects an {} as parameter. {} is not a valid parameter", usage(),
                    EntityReference.class.getName(), referenced);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "entityName(entityReference)";
    }

}
