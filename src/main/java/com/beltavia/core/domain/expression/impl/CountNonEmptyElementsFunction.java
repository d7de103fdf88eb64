/*
 * Counts the non-empty elements of an array entity across every record that its reference resolves
 * to, and returns the count as a BigDecimal. The single argument must be an entity reference whose
 * entity is an array entity. Any other argument logs a warning and yields zero.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.Entity;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.Expression;

public class CountNonEmptyElementsFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(CountNonEmptyElementsFunction.class);

    public static final String COUNT_NON_EMPTY_ELEMENTS_NAME = "countNonEmptyElements";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        Expression referenceExpr = getParam(0);

        if (referenceExpr.isEntityReference()) {
            final EntityReference entityReference = referenceExpr.asEntityReference();
            if (entityReference.getEntity().isArrayEntity()) {
                final Entity entity = (Entity) entityReference.getEntity();
                // Each resolved record becomes its own scope. The entity lists its element scopes
                // within that scope, and each element is tested in a scope nested one level
                // further under the record scope.
                final List records = entityReference.resolveReferences(context);
                int count = 0;
                for (final DataRecord record : (List<DataRecord>) records) {
                    final EvaluationContext scope = context.scopeFor(record);
                    final List<DataRecord> elements = (List<DataRecord>) (List) entity.getElementScopes(scope);
                    for (final DataRecord element : elements) {
                        if (!entity.isElementEmpty(scope, scope.scopeFor(element))) {
                            // For example, two records holding three and two elements, with one
                            // empty element in each, give a count of 3.
                            count++;
                        }
                    }
                }
                // The result is also zero when no records resolve or all elements are empty, in
                // that case without a warning.
                return BigDecimal.valueOf(count);
            }
        }
        LOG.warn(COUNT_NON_EMPTY_ELEMENTS_NAME + " only works on array entities.");
        return BigDecimal.ZERO;
    }

    @Override
    public String getFunctionName() {
        return COUNT_NON_EMPTY_ELEMENTS_NAME;
    }

    @Override
    public String usage() {
        return COUNT_NON_EMPTY_ELEMENTS_NAME + "(array)";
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
