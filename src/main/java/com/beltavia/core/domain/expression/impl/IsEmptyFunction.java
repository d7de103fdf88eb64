/*
 * Implements isEmpty, which returns TRUE unless its parameter holds something. Entity references
 * and plain expressions are checked in different ways.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.DataModelNode;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsEmptyFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(IsEmptyFunction.class);

    public static final String NAME = "isEmpty";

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
        // For an entity reference, the node is asked about each scope record that the reference
        // resolves to. One non-empty record gives FALSE. A reference with no records at all gives
        // TRUE.
        if (arg.isEntityReference()) {
            EntityReference reference = arg.asEntityReference();
            DataModelNode node = reference.getNode();
            List<DataRecord> scopeIds = reference.getScopeIds(context);
            for (DataRecord scopeId : scopeIds) {
                if (!node.isEmpty(context.forRecord(scopeId))) {
                    return Boolean.FALSE;
                }
            }
        } else if (arg.eval(context) != null) {
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "isEmpty(value)";
    }

}
