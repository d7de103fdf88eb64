package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.CaseSeverity;
import com.beltavia.core.consistency.IConsistencyCase;
import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.data.IConsistencyDataItem;
import com.beltavia.core.consistency.data.IConsistencyItems;
import com.beltavia.core.consistency.data.impl.ConsistencyDataId;
import com.beltavia.core.consistency.impl.jaxb.AbstractConsistencyCaseType;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.impl.DataId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IParentEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class of all consistency case implementations. Contains all the logic to
 * use an active expression, the scoping support, the severity level, the create
 * of a valid and maintain the association between the identification data id
 * and the consistency data item.
 */
public abstract class AbstractConsistencyCase extends AbstractConsistencyCaseType implements IConsistencyCase {
    /**
     * Cases without an active expression of their own take the parent group's active expression;
     * with no such expression at any level, evalActive treats the case as active.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractConsistencyCase.class);
    /**
     * Default value for the active property.
     */
    protected static final boolean DEFAULT_ACTIVE = true;

    /**
     * The sort key provided by the parent (group).
     */
    private String parentSortKey;

    /**
     * {@inheritDoc}.
     */
    public void initialize(final ConsistencyModel consistencyModel,
                           final IDomainModel domainModel, final AbstractNode parent) {
        // Must run first: it stores the parent link that getParent() reads below.
        super.initialize(consistencyModel, domainModel, parent);
        // If the case has no active expression use the active expression of
        // its parent groups.
        if ((getActive() == null || getActive().getValue() == null) && getParent() != null
                && getParent().getActive() != null) {
            // A fresh expression holding only the parent's text, so this case parses it later
            // against its own origin entity rather than the group's.
            final ExpressionString exp = new ExpressionString();
            exp.setValue(getParent().getActive().getValue());
            setActive(exp);
        }

        // After this the message descriptor is never null for the rest of the case's life.
        if (getMessageDescriptor() == null) {
            setMessageDescriptor(new MessageDescriptor());
        }
        getMessageDescriptor().initialize(consistencyModel, domainModel, this);
    }

    /**
     * {@inheritDoc}.
     */
    protected void setDomainContext(final IDomainContext context) {
        // Must run first: it resolves the origin entity that every parse below uses.
        super.setDomainContext(context);
        // If the case is bound to a origin register a dependent at the array
        // parent of the origin to create or remove the consistency data items
        // if instances of the origin array are added or deleted.
        if (getOriginEntity() != null) {
            // Walk up to the nearest array entity. If there is none, the walk stops at the
            // top-most entity, no dependent is registered, and items are never added or removed
            // per element.
            IParentEntity parent = getOriginEntity();
            while (!parent.isArrayEntity() && parent.getParent() != null) {
                parent = parent.getParent();
            }
            if (parent.isArrayEntity()) {
                parent.getDependencySpace().addDependant(new IDependent() {
                    @Override
                    public void update(final Object source, final IDataContext dataContext,
                                       final IDependencyEvent event) {
                        onOriginArrayChanged(dataContext, event);
                    }
                });
            }
        }
        if (getActive() != null && getActive().getValue() != null) {
            try {
                // getExpression() is only used after parse succeeds. A parse failure is logged and
                // the case goes on without an active dependent.
                getActive().parse(context, this, getOriginEntity());
                getActive().getExpression().getDependencySpace().addDependant(new IDependent() {
                    @Override
                    public void update(final Object source, final IDataContext dataContext,
                                       final IDependencyEvent event) {
                        onActiveChange(dataContext, event);
                    }

                    @Override
                    public String toString() {
                        return getPath() + "[active = " + getActive().getExpression() + "]";
                    }
                });

            } catch (ParseException e) {
                LOGGER.warn("Invalid active-expression.", e);
            } catch (IllegalArgumentException e) {
                LOGGER.warn("Illegal argument.", e);
            }
        }
        if (getMessageDescriptor() != null) {
            getMessageDescriptor().setDomainContext(context);
        }
        // A path that fails to parse keeps no reference, and getDefinedAffectedEntityRefs skips
        // it.
        for (final DomainPath path : getAffectedEntityPaths()) {
            if (path.getValue() != null) {
                try {
                    path.parse(context, this, getOriginEntity());
                } catch (ParseException e) {
                    LOGGER.warn("Invalid affected-entity-path-expression.", e);
                }
            }
        }
        if (getSortKey() != null && getSortKey().getValue() != null) {
            try {
                getSortKey().parse(context, this, getOriginEntity());
                getSortKey().getExpression().getDependencySpace().addDependant(new IDependent() {
                    @Override
                    public void update(final Object source, final IDataContext dataContext,
                                       final IDependencyEvent event) {
                        onSortKeyChange(dataContext, event);
                    }

                    @Override
                    public String toString() {
                        return getPath() + "[sortKey = " + getSortKey().getExpression() + "]";
                    }
                });

            } catch (ParseException e) {
                LOGGER.warn("Invalid sortKey-expression.", e);
            } catch (IllegalArgumentException e) {
                LOGGER.warn("Illegal argument.", e);
            }
        }
    }

    /**
     * Call-back called if the active expression has changed.
     * 
     * @param context
     *            the global scope
     * @param event
     *            the event
     */
    protected void onActiveChange(final IDataContext context, final IDependencyEvent event) {
        // Re-evaluates only for the scope of the context handed in by the dependency space.
        updateActive(context, evalActive(context));
    }

    /**
     * Call-back called if the sort-key expression is changing.
     * 
     * @param context
     *            the global scope
     * @param event
     *            the event
     */
    protected void onSortKeyChange(final IDataContext context, final IDependencyEvent event) {
        updateSortKey(context, evalSortKey(context));
    }

    /**
     * If the array entity corresponding to the origin entity has changed:
     * <ul>
     * <li>If instance has been added, an new consistency data item will be
     * created and the dependency upgrade mechanism is called.
     * <li>If instance hast been deleted, the corresponding consistency data
     * item will be removed.
     * </ul>
     * 
     * @param context
     *            the global context
     * @param event
     *            the event
     */
    protected void onOriginArrayChanged(final IDataContext context, final IDependencyEvent event) {
        // Events other than ScopeEvent are ignored.
        if (event instanceof ScopeEvent) {
            final ScopeEvent scopeEvent = (ScopeEvent) event;
            switch (scopeEvent.getType()) {
                case ADDED : {
                    // Computes active, valid and sort key for the new element as if it had been
                    // there from the start.
                    final IDataContext newElemContext = context.derive(scopeEvent.getScopeId());
                    upgrade(newElemContext);
                    break;
                }
                case BEFORE_REMOVED : {
                    final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
                    // Only an existing item is deleted, and a removal is only published when
                    // something was deleted.
                    if (items.hasItem(scopeEvent.getScopeId())) {
                        final IDataContext removedElemContext = context.derive(scopeEvent.getScopeId());
                        items.deleteItem(scopeEvent.getScopeId());
                        publishRemoved(removedElemContext);
                    }
                    break;
                }
                default : {
                    // ignore other events
                }
            }
        }
    }

    /**
     * Update the active flag from the consistency item bound to the given
     * context.
     * 
     * @param context
     *            the context
     * @param value
     *            the new value
     * @return {@code} true if the value has been updated
     */
    public boolean updateActive(final IDataContext context, final boolean value) {
        IScopeId scopeId = context.getScopeId();
        final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
        // A true value with no stored item changes nothing. A missing item already counts as
        // active through initializeDataItem, so no item is created just to hold the default.
        if (!value || items.hasItem(scopeId)) {
            final IConsistencyDataItem item = getDataItem(context);
            // On a new item this compares against the initial true, so a false value reports a
            // change and is published.
            if (item.updateActive(value)) {
                publishUpdate(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Publish an update.
     * 
     * @param context
     *            the data context
     */
    protected void publishUpdate(final IDataContext context) {
        // Updates are keyed by case path plus scope id, one entry per element instance.
        final ConsistencyDataId dataId = new ConsistencyDataId(getPath(), context.getScopeId());
        context.getConsistencyUpdateList().addUpdate(dataId);
    }

    /**
     * Publish a remove.
     * 
     * @param context
     *            the data context.
     */
    protected void publishRemoved(final IDataContext context) {
        final ConsistencyDataId dataId = new ConsistencyDataId(getPath(), context.getScopeId());
        context.getConsistencyUpdateList().addRemoved(dataId);
    }

    /**
     * Get the data item from the data model bound by this case.
     * 
     * @param context
     *            the data context
     * @return the data item
     */
    protected IConsistencyDataItem getDataItem(final IDataContext context) {
        final IScopeId scopeId = context.getScopeId();
        final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
        // For a scope without an item, the item returned by getItem is initialized here before
        // first use. Later calls find it and skip initialization.
        if (!items.hasItem(scopeId)) {
            IConsistencyDataItem item = items.getItem(scopeId);
            initializeDataItem(context, item);
            return item;
        } else {
            return items.getItem(scopeId);
        }
    }

    /**
     * Initialize the data item before active evaluation with the default
     * active value.
     * 
     * @param context
     *            the context
     * @param item
     *            the data item.
     */
    protected void initializeDataItem(final IDataContext context, final IConsistencyDataItem item) {
        // A fresh item starts active. Only evaluating to false turns it off.
        item.updateActive(true);
    }

    /**
     * Compute the active value.
     * 
     * @param context
     *            the context
     * @return the next active value
     */
    protected boolean evalActive(final IDataContext context) {
        if (getActive() != null) {
            Object value = getActive().eval(context);
            // Any result other than Boolean.TRUE makes the case inactive, including null or a
            // non-boolean value. Without an active expression the case is always active.
            if (!Boolean.TRUE.equals(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isActive(final IDataContext context) {
        final IScopeId scopeId = context.getScopeId();
        final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
        // A stored flag wins. With no item, the value is evaluated on the fly and not stored.
        if (items.hasItem(scopeId)) {
            return items.getItem(scopeId).isActive();
        } else {
            return evalActive(context);
        }
    }

    /**
     * Evaluate the sort-key.
     * 
     * @param context
     *            the scope
     * @return the value of the sort-key expression if any
     */
    protected String evalSortKey(final IDataContext context) {
        if (getSortKey() != null) {
            Object value = getSortKey().eval(context);
            if (value != null) {
                // Non-string results are converted with String.valueOf, e.g. an evaluated 42
                // becomes "42".
                return String.valueOf(value);
            }
        }
        return null;
    }

    /**
     * Update the sort-key value in the consistency data item.
     * 
     * @param context
     *            the context to resolve the expression and the data id reference
     * @param value
     *            the value to set
     * @return {@code true} if the value has been changed
     */
    public boolean updateSortKey(final IDataContext context, final String value) {
        final IScopeId scopeId = context.getScopeId();
        final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
        // A null sort key with no item changes nothing and creates no item.
        if (value != null || items.hasItem(scopeId)) {
            final IConsistencyDataItem item = getDataItem(context);
            if (item.updateSortKey(value)) {
                publishUpdate(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieve the sort key from the data model.
     * 
     * @param context
     *            the data context
     * @return the sort-key or {@code null}
     */
    public String getSortKey(final IDataContext context) {
        final IScopeId scopeId = context.getScopeId();
        final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
        if (items.hasItem(scopeId)) {
            return items.getItem(scopeId).getSortKey();
        }
        return null;
    }

    /**
     * Update the valid flag from the consistency item bound to the given
     * context.
     * 
     * @param context
     *            the context
     * @param value
     *            the new value
     * @return {@code} true if the value has been updated
     */
    public boolean updateValid(final IDataContext context, final Boolean value) {
        final IScopeId scopeId = context.getScopeId();
        final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
        // A null (unknown) validity with no item creates no item.
        if (value != null || items.hasItem(scopeId)) {
            final IConsistencyDataItem item = getDataItem(context);
            if (item.updateValid(value)) {
                publishUpdate(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluate the valid expression.
     * 
     * @param context
     *            the context to evaluate the expression
     * @return the value of the valid-expression.
     */
    protected abstract Boolean evalValid(IDataContext context);

    /**
     * {@inheritDoc}.
     */
    public Boolean getValid(final IDataContext context) {
        // An inactive case reports null even if a valid value is stored, so getProblems never
        // lists it.
        if (isActive(context)) {
            final IScopeId scopeId = context.getScopeId();
            final IConsistencyItems items = context.getConsistencyData().getDataItems(getPath());
            if (items.hasItem(scopeId)) {
                return items.getItem(scopeId).getValid();
            }
        }
        return null;
    }

    /**
     * Compute all data ids from the given references.
     * 
     * @param refs
     *            the references to the entities
     * @param context
     *            the scope
     * @return a set of data ids where the evaluation depends on. If none an
     *         empty set is returned.
     */
    protected Set<IDataId> getReferencedDataIds(final Collection<IEntityReference> refs, final IDataContext context) {
        if (refs == null || refs.size() == 0) {
            // Immutable empty set, so callers must not add to the result.
            return Collections.emptySet();
        }
        // Keeps first-seen order and drops duplicates when several references resolve to the same
        // scope and entity.
        final Set<IDataId> affectedIds = new LinkedHashSet<IDataId>();
        for (final IEntityReference ref : refs) {
            for (final IScopeId scopeId : ref.evalScopeIds(context)) {
                affectedIds.add(new DataId(scopeId, ref.getEntity().getId()));
            }
        }
        return affectedIds;
    }

    /**
     * Retrieve all references from the affected-entity-path elements.
     * 
     * @return a collection with the references, empty if there are none
     */
    protected Collection<IEntityReference> getDefinedAffectedEntityRefs() {
        if (getAffectedEntityPaths().size() == 0) {
            // Immutable empty list.
            return Collections.emptyList();
        }
        Collection<IEntityReference> refs = new ArrayList<IEntityReference>();
        for (final DomainPath path : getAffectedEntityPaths()) {
            if (path.getReference() != null) {
                refs.add(path.getReference());
            }
        }
        return refs;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getIdentification() {
        return "AbstractConsistencyCase[path=" + getPath() + "]";
    }

    /**
     * {@inheritDoc}.
     */
    public String getPath() {
        return super.getPath();
    }

    /**
     * {@inheritDoc}.
     */
    public String getId() {
        return super.getId();
    }

    /**
     * {@inheritDoc}.
     */
    public CaseSeverity getSeverity() {
        // Without a severity type this returns null, which a non-null severity filter in
        // getProblems does not match.
        if (getSeverityType() != null) {
            switch (getSeverityType()) {
                case ERROR : {
                    return CaseSeverity.ERROR;
                }
                case INFO : {
                    return CaseSeverity.INFO;
                }
                case WARNING : {
                    return CaseSeverity.WARNING;
                }
                default : {
                    // ignore
                }
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    protected void upgrade(final IDataContext context) {
        // Valid is computed and stored even while the case is inactive. Each call publishes at
        // most one update, so up to three per scope.
        updateActive(context, evalActive(context));
        updateValid(context, evalValid(context));
        updateSortKey(context, evalSortKey(context));
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void mergeIn(final Object other) throws MergeException {
        if (!(other instanceof AbstractConsistencyCase)) {
            // Checked before super.mergeIn so an incompatible object leaves this case unchanged.
            throw new MergeException(this, "incompatibel with " + other.getClass().getName());
        }
        super.mergeIn(other);
        final AbstractConsistencyCase otherCase = (AbstractConsistencyCase) other;
        // A non-empty list replaces the current paths entirely. An empty list keeps them.
        if (!otherCase.getAffectedEntityPaths().isEmpty()) {
            getAffectedEntityPaths().clear();
            getAffectedEntityPaths().addAll(otherCase.getAffectedEntityPaths());
        }
        // Only non-null values override. Nulls in the extension keep this case's values.
        if (otherCase.severityType != null) {
            setSeverityType(otherCase.severityType);
        }
        if (otherCase.getStaticSortKey() != null) {
            setStaticSortKey(otherCase.getStaticSortKey());
        }
        if (otherCase.getMessageDescriptor() != null) {
            // Message descriptors are merged rather than replaced, starting from an empty one if
            // this case has none.
            if (getMessageDescriptor() == null) {
                setMessageDescriptor(new MessageDescriptor());
            }
            getMessageDescriptor().mergeIn(otherCase.getMessageDescriptor());
        }
        if (otherCase.getSortKey() != null) {
            setSortKey(otherCase.getSortKey());
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " [path=" + getPath() + ", severity=" + getSeverity() + "]";
    }

    @Override
    public String getParentSortKey() {
        // Set by ConsistencyModel.initialize from the enclosing group's sort key, null for
        // top-level cases.
        return parentSortKey;
    }

    public void setParentSortKey(String value) {
        this.parentSortKey = value;
    }
}
