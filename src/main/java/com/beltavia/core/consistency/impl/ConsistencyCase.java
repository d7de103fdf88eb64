/*
 * Checks a consistency rule whose result comes from a "valid" expression. When the domain context
 * is injected, the expression is parsed against the origin entity, and a dependent is registered
 * on it. When data the expression depends on changes, that dependent recomputes the result through
 * the inherited updateValid. Explicitly configured affected-entity paths say which data the result
 * is attached to; without them, the references inside the valid expression are used. Merging
 * copies another case's valid expression over this one.
 */
package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.impl.jaxb.ConsistencyCaseType;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;

import java.text.ParseException;
import java.util.Collection;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The case to check a consistency.
 */
public class ConsistencyCase extends ConsistencyCaseType {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConsistencyCase.class);

    /**
     * {@inheritDoc}.
     */
    protected void setDomainContext(final IDomainContext context) {
        // The inherited setup runs first; the parse below reads getOriginEntity, which that setup
        // resolves.
        super.setDomainContext(context);
        // register on dependent for each used reference expression string
        // value, so that if the references change the the valid expression
        // must be reevaluated.
        if (getValid() == null || getValid().getValue() == null) {
            // Without a valid expression nothing is parsed or registered, so onValidChange never
            // fires for this case.
            return;
        }
        try {
            getValid().parse(context, this, getOriginEntity());
            // The listener is handed the data context of the change, so the recomputation is done
            // per scope instance rather than once for the whole model.
            getValid().getExpression().getDependencySpace().addDependant(new IDependent() {
                @Override
                public void update(final Object source, final IDataContext dataContext,
                                   final IDependencyEvent event) {
                    onValidChange(dataContext, event);
                }

                @Override
                public String toString() {
                    return getPath() + "[valid = " + getValid().getExpression() + "]";
                }
            });

        } catch (ParseException e) {
            // Parse problems are only logged, so the rest of the model still initializes; this
            // case is then left without a listener and without a parsed expression.
            LOGGER.warn("Invalid valid-expression.", e);
        } catch (IllegalArgumentException e) {
            LOGGER.warn("Illegal argument.", e);
        }
    }

    /**
     * Call-back called if the valid expression has changed and create a valid
     * shall be recalculated.
     * 
     * @param context
     *            the global scope
     * @param event
     *            the event
     */
    protected void onValidChange(final IDataContext context, final IDependencyEvent event) {
        // updateValid publishes an update only when the stored value really changes, so
        // re-evaluations that give the same result stay silent.
        updateValid(context, evalValid(context));
    }

    /**
     * Compute and validate the validity of the bound data.
     * 
     * @param context
     *            the data context
     * @return the valid value
     */
    @Override
    protected Boolean evalValid(final IDataContext context) {
        // An absent expression or a null result gives null, meaning unknown. Only Boolean.TRUE
        // counts as valid; any other non-null result is FALSE, e.g. the string "true" or the
        // number 1.
        if (getValid() != null) {
            Object value = getValid().eval(context);
            if (value != null) {
                return Boolean.TRUE.equals(value) ? Boolean.TRUE : Boolean.FALSE;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public Set<IDataId> getAffectedDataIds(final IDataContext context) {
        Collection<IEntityReference> refs = getDefinedAffectedEntityRefs();
        // Explicit affected-entity paths take precedence; if there are none and nothing was parsed
        // either, refs stays empty and an empty set is returned.
        if (refs.isEmpty() && getValid() != null && getValid().getExpression() != null) {
            refs = getValid().getExpression().getEntityReferences();
        }
        return getReferencedDataIds(refs, context);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getIdentification() {
        return "ConsistencyCase[path=" + getPath() + "]";
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void mergeIn(final Object other) throws MergeException {
        // The type is checked before super.mergeIn, so an incompatible object fails before any
        // field of this case is changed.
        if (!(other instanceof ConsistencyCase)) {
            throw new MergeException(this, "incompatibel with " + other.getClass().getName());
        }
        super.mergeIn(other);
        final ConsistencyCase otherCase = (ConsistencyCase) other;
        // A missing valid expression in the other case keeps this case's own expression.
        if (otherCase.getValid() != null) {
            setValid(otherCase.getValid());
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String toString() {
        // The text is null when the expression was never parsed, for example before
        // setDomainContext runs or after a parse error.
        String validExprStr = getValid() != null && getValid().getExpression() != null
                ? getValid().getExpression().unparse()
                : null;
        return getClass().getSimpleName() + " [path=" + getPath() + ", valid=" + validExprStr + ", severity="
                + getSeverity() + "]";
    }

}
