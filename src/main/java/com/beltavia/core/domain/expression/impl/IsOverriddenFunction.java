package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.DataModelNode;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.expression.ValueEntity;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expects an entity reference as parameter. Returns true or false depending on the override state of the entity.
 */
public class IsOverriddenFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IsOverriddenFunction.class);

    public static final String NAME = "isOverridden";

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
        Expression arg = getParam(0);
        if (arg.isEntityReference()) {
            EntityReference reference = arg.asEntityReference();
            DataModelNode node = reference.getNode();

            if (node.isValueEntity()) {
                List<DataRecord> scopeIds = reference.getScopeIds(context);

                // With several records, a warning is logged and only the first record decides.
                if (scopeIds.size() > 0) {
                    // warn if we have more than one scope ids, we use the first found one
                    if (scopeIds.size() > 1) {
                        LOG.warn("Expression delivered more than one scope id: {}", arg);
                    }
                    // we use the first scope id
                    return ((ValueEntity) node).isOverridden(context.forRecord(scopeIds.get(0)));
                } else {
                    return Boolean.FALSE;
                }
            } else {
                // it is not a ValueEntity, so we return false;
                return Boolean.FALSE;
            }

        } else {
            return Boolean.FALSE;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "isOverridden(value)";
    }

}
