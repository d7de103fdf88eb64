/*
 * Implements index(), which yields as a BigDecimal the position of the current record inside the
 * nearest enclosing array. It climbs the chain of ExpressionContext parents, starting at the one
 * given to the constructor. At each level it maps the scope records to their parent records, until
 * a level is an array entity. It also takes part in dependency tracking: it registers with the
 * parent context's dependency space, and it turns element creation events into value updates for
 * the affected element records.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.CreationEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.dependency.ValueChange;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.ExpressionContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexFunction extends DependantNode {

    private static final Logger LOG = LoggerFactory.getLogger(IndexFunction.class);

    public static final String NAME = "index";

    /**
     * The context the expression sits in. When it is null, eval returns null without a warning and
     * update does nothing.
     */
    private final ExpressionContext parent;

    public IndexFunction(final ExpressionContext parent) {
        this.parent = parent;
    }

    public static final String usageText() {
        return "Usage: " + "index()";
    }

    /**
     * Collects the parent scope ids of all given scope ids.
     */
    private List<DataRecord> collectParentScopeIds(ExpressionContext from, EvaluationContext context,
                                                   List<DataRecord> scopeIds) {
        // Each record is mapped through evalParentScopeIds in its own record context, and the
        // results are concatenated without removing duplicates. Two records that share one parent
        // therefore give a list of size two.
        List<DataRecord> parents = new ArrayList<>();
        for (DataRecord scopeId : scopeIds) {
            parents.addAll(from.evalParentScopeIds(context.forRecord(scopeId)));
        }
        return parents;
    }

    @Override
    public final Object eval(EvaluationContext context) {
        try {
            Object result = null;
            if (parent != null) {
                // The walk starts from the records of the current evaluation scope. After each
                // non-array level, these are replaced by that level's parent records.
                List<DataRecord> parentScopeIds = context.getScope().getScopeIds();

                ExpressionContext loopContext = parent;

                while (loopContext != null) {
                    List<DataRecord> scopeIds = collectParentScopeIds(loopContext, context, parentScopeIds);
                    // Exactly one parent record is required. At an array level, the index is
                    // looked up under that parent for the first record of the level below. An
                    // empty list or several parents stops the walk with a warning and null.
                    if (scopeIds.size() == 1) {
                        if (loopContext.isArrayEntity()) {
                            int index = loopContext.getElementIndex(
                                    context.forRecord(scopeIds.get(0)), parentScopeIds.get(0));
                            result = new BigDecimal(index);
                            break;
                        } else {
                            // provide next loop with a list of parent scope ids
                            parentScopeIds = scopeIds;
                        }
                        // move one parent up
                        loopContext = loopContext.getParent();
                    } else {

                        LOG.warn(
                                "{}: index() does not work inside structures/arrays that return multiple parent scope ids.",
                                parent.getPath());
                        return null;
                    }
                }

                // A null result here means the walk passed the outermost context without meeting
                // an array entity. This is only logged.
                if (result == null) {
                    LOG.warn("{}: index() should be called from within an array.", parent.getPath());
                }
            }
            return result;
        } catch (Exception e) {
            LOG.warn("unexpected", e);
            return null;
        }

    }

    public String getKeyword() {
        return NAME;
    }

    @Override
    public String unparse() {
        return getKeyword() + "()";
    }

    @Override
    public void addDependant(Dependant dependant) {
        // Registration with the parent's dependency space happens only when a dependant that is
        // not yet attached is added. removeDependant mirrors this for an attached dependant.
        if (isUnattached(dependant)) {
            if (parent != null) {
                parent.getDependencySpace().addDependant(this);
            }
            super.addDependant(dependant);
        }
    }

    @Override
    public void removeDependant(Dependant dependant) {
        if (isAttachedTo(dependant)) {
            if (parent != null) {
                parent.getDependencySpace().removeDependant(this);
            }
            super.removeDependant(dependant);
        }
    }

    @Override
    public void update(Object source, EvaluationContext context, ChangeEvent changeEvent) {
        if ((parent != null)) {
            // Only creation events are handled; every other event type is ignored.
            if (changeEvent instanceof CreationEvent) {
                CreationEvent creationEvent = (CreationEvent) changeEvent;
                switch (creationEvent.getKind()) {
                case ADDED:
                // An added or about-to-be-removed element notifies every element record from the
                // event's index to the end. For example, index 2 in a five-element array updates
                // elements 2, 3 and 4.
                case BEFORE_REMOVED: {
                    List<DataRecord> scopeIds = parent.getElementScopes(context);
                    for (int i = creationEvent.getIndex(); i < scopeIds.size(); i++) {
                        // Each element record gets a base update, with this node as the source and
                        // the event's value wrapped in a VALUE change, evaluated in that record's
                        // context.
                        super.update(this, context.forRecord(scopeIds.get(i)), new ValueChange(
                                ValueChange.Kind.VALUE, changeEvent.getValue()));
                    }
                    break;
                }
                case MOVED:
                // A move or a whole-list change notifies every element record, starting at zero.
                case LIST_CHANGED: {
                    List<DataRecord> scopeIds = parent.getElementScopes(context);
                    for (int i = 0; i < scopeIds.size(); i++) {
                        super.update(this, context.forRecord(scopeIds.get(i)), new ValueChange(
                                ValueChange.Kind.VALUE, changeEvent.getValue()));
                    }
                    break;
                }
                }
            }
        }
    }

    @Override
    public Collection<EntityReference> getEntityReferences() {
        // Reports no entity references, because index() has no parameters.
        return Collections.emptyList();
    }

}
