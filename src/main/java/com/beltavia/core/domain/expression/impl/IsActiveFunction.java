package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.DataModelNode;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expects an entity reference as parameter. Returns true or false depending on the state of the entity.
 */
public class IsActiveFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IsActiveFunction.class);

    public static final String NAME = "isActive";

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "isActive(value)";
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        Expression arg = getParam(0);
        if (arg.isEntityReference()) {
            EntityReference reference = arg.asEntityReference();
            DataModelNode node = reference.getNode();

            List<DataRecord> scopeIds = reference.getScopeIds(context);

            // With several records, only the first decides and a warning is logged, so the result
            // can depend on record order.
            if (scopeIds.size() > 0) {
                // warn if we have more than one scope ids, we use the first found one
                if (scopeIds.size() > 1) {
                    LOG.warn("Expression delivered more than one scope id: {}", arg);
                }
                // we use the first scope id
                return node.isActive(context.forRecord(scopeIds.get(0)));
            } else {
                return Boolean.FALSE;
            }
        } else {
            return Boolean.FALSE;
        }
    }
}
