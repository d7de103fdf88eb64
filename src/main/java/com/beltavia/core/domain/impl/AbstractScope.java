/*
 * Implements the shared behaviour of domain entities whose data item is a list of element scopes,
 * where each scope is one occurrence. While the hierarchy is set up, it registers implemented
 * interfaces and the entities exposed by standard elements as children, and path lookup, merging
 * and emptiness checks all walk that child map. Element scopes are created from the list's id
 * generator. They are removed one at a time, with dependency events fired before and after the
 * descendant scopes are cleared. Merging pairs element scopes by position. Scope ids are validated
 * up the parent chain, and secondary entities can add their element scope ids to those this scope
 * created.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.AbstractScopeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for domain entities which are represented by scopes.
 * <p/>
 * Scopes are used to represent agents, element or other entities which may have several occurences.
 * Logically, a scope is a subset (describing a single concept) of an object space.
 *
 */
@XmlTransient
public abstract class AbstractScope extends AbstractScopeType implements IParentEntity, IScopeManagingNode {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractScope.class);

    /**
     * Keyed by interface name for implementations and by entity id for everything else, and filled
     * only by initializeHierarchy; a later put with the same key silently replaces the earlier
     * entry.
     */
    @XmlTransient
    private final Map<String, IDomainEntity> m_children = new HashMap<String, IDomainEntity>();

    /**
     * Stays null until addSecondary is first called, which is why collectCreatedScopeIds checks
     * for null before using it.
     */
    @XmlTransient
    private List<IParentEntity> m_secondaries;

    public Collection<IDomainEntity> getChildren() {
        // The view is backed by the live map, so it shows entries registered after the call as
        // well.
        return Collections.unmodifiableCollection(m_children.values());
    }

    @Override
    public IDomainEntity getChild(final String childId) {
        return m_children.get(childId);
    }

    @Override
    protected ItemType getDataItemType() {
        return ItemType.LIST;
    }

    @Override
    protected IScopeList getDataItem(final IDataContext context) {
        // The cast holds because getDataItemType declares the item to be a LIST.
        return (IScopeList) super.getDataItem(context);
    }

    @Override
    public void initializeHierarchy(final IParentEntity parent) {
        super.initializeHierarchy(parent);

        // Two implementations of the same interface share a key, so only the last one stays
        // registered as a child.
        for (Implementation node : getImplementedInterfaces()) {
            node.initializeHierarchy(this);
            m_children.put(node.getInterface(), node);
        }

        for (AbstractNode node : getStandardElementChoice()) {
            node.initializeHierarchy(this);
            // A standard element may expose several entities, and each is registered under its own
            // id; that id can overwrite an implementation registered just above.
            for (final IDomainEntity entity : node.getRegisterableEntities()) {
                m_children.put(entity.getId(), entity);
            }
        }
    }

    @Override
    public void setDomainContext(final IDomainContext context) {
        super.setDomainContext(context);

        // Passes the context to the same two groups that initializeHierarchy set up, so both stay
        // in step with this scope.
        for (Implementation node : getImplementedInterfaces()) {
            node.setDomainContext(context);
        }

        for (AbstractNode node : getStandardElementChoice()) {
            node.setDomainContext(context);
        }
    }

    protected void mergeChildren(final IDataContext targetContext, final IDataContext srcContext) {
        // Goes through the registered children, so the entities exposed by standard elements are
        // merged, not the element nodes themselves.
        for (IDomainEntity child : getChildren()) {
            child.mergeScopes(targetContext, srcContext);
        }
    }

    @Override
    public void mergeIn(final IErrorHandler errorHandler, final Object other) {
        // Only another AbstractScope can be merged; any other object is reported to the error
        // handler and this scope stays unchanged.
        if (other instanceof AbstractScope) {
            super.mergeIn(errorHandler, other);

            AbstractScope otherScope = (AbstractScope) other;
            MergeInTools.mergeIn(errorHandler, getImplementedInterfaces(), otherScope.getImplementedInterfaces());
            MergeInTools.mergeIn(errorHandler, getStandardElementChoice(), otherScope.getStandardElementChoice());
        } else {
            errorHandler.addError(getMergeId(), MergeError.create("incompatibel with " + other.getClass().getName()));
        }
    }

    @Override
    public IDomainNode findNode(int level, final String[] ids) {
        // Resolves ids[level] and then continues from that node. For example, ids ["a","b"] at
        // level 0 finds child a, raises level to 1 and calls a.findNode(1, ids); with ids ["a"] it
        // returns a directly. A missing segment, or a level already at the end, gives null.
        if (level < ids.length) {
            IDomainNode next;
            if ("..".equals(ids[level])) {
                next = (IDomainNode) getParent();
            } else {
                next = (IDomainNode) getChild(ids[level]);
            }

            if (next != null) {
                ++level;
                if (level < ids.length) {
                    return next.findNode(level, ids);
                } else {
                    return next;
                }
            }
        }
        return null;
    }

    public IDomainEntity findEntity(final String path) {
        if (path != null) {
            // A leading slash makes the path absolute, and the model resolves it; any other path
            // is split on "/" and resolved relative to this scope.
            if (path.startsWith("/")) {
                return getModel().findEntity(path);
            }

            String[] ids = path.split("/");
            IDomainEntity entity = (IDomainEntity) findNode(0, ids);
            if (entity != null) {
                return entity;
            }
        }
        // Reached for a null path or an unresolved relative path; an absolute lookup returns
        // without this warning even when it finds nothing.
        LOGGER.warn("Not found: {}", path);
        return null;

    }

    @Override
    public boolean isCalculated(final IDataContext context) {
        return false;
    }

    @Override
    public boolean isOverridden(final IDataContext context) {
        return false;
    }

    @Override
    protected boolean dataItemRequired(final IDataContext context) {
        return true;
    }

    @Override
    public IScope createElementScope(final IDataContext context) {
        final IScopeList list = getDataItem(context);
        // The new id comes from the list together with the caller's scope id, and the created
        // scope starts both active and enabled.
        final IScopeId elementId = list.newId(context.getScopeId());

        final IScope scope = context.getDataModel().createScope(elementId);
        scope.updateActive(true);
        scope.updateEnabled(true);

        return scope;
    }

    @Override
    protected void initializeDataItem(final IDataContext context, final IDataItem item) {
        item.updateActive(true);
        item.updateEnabled(true);
    }

    @Override
    public void initializeElement(final IDataContext context, final IDataContext elementContext,
            final boolean initializeChildren) {
        // Children are initialised in the element's own context, not in the context of the list
        // owner.
        if (initializeChildren) {
            for (AbstractNode child : getStandardElementChoice()) {
                child.initialize(elementContext);
            }
        }
    }

    @Override
    public void ensureElementScopes(final IDataContext context) {
        for (AbstractNode child : getStandardElementChoice()) {
            child.ensureScopes(context);
        }
    }

    @Override
    public void upgradeElement(final IDataContext context, final IDataContext elementContext,
            final boolean upgradeChildren) {
        if (upgradeChildren) {
            for (AbstractNode child : getStandardElementChoice()) {
                child.upgrade(elementContext);
            }
        }
    }

    protected void clearDescendantScopes(final IDataContext context) {
        // Does nothing when the scope does not exist; otherwise it invalidates the scope and
        // clears each standard element inside it.
        if (context.scopeExists()) {
            context.getScope().invalidate();

            for (final AbstractNode child : getStandardElementChoice()) {
                child.clearScope(context);
            }
        }
    }

    @Override
    public void clearElementScope(final IDataContext context, final int index, final Propagation propagation) {
        IScopeList list = getDataItem(context);
        // An index outside the list is ignored without any error.
        if (index >= 0 && index < list.getSize()) {
            final IScopeId elementId = list.get(index);
            final IDataModel model = context.getDataModel();
            final IScope elementScope = model.getScope(elementId);

            // A removal triggered by the user skips fixed element scopes, while any other
            // propagation removes them regardless.
            if (propagation != Propagation.USER || !elementScope.isFixed()) {
                // If the id was not actually in the list, no events fire and no update is
                // published.
                if (list.remove(elementId)) {
                    // All dependencies must be resolved before the scopes are
                    // cleared!
                    getDependencySpace().propagate(this, context,
                            new ScopeEvent(ScopeEvent.ScopeEventType.BEFORE_REMOVED, propagation, elementId, index));
                    // Descendants are cleared in the element's derived context before the element
                    // scope itself is deleted from the model.
                    clearDescendantScopes(context.derive(elementId));
                    model.deleteScope(elementId);
                    getDependencySpace().propagate(this, context,
                            new ScopeEvent(ScopeEvent.ScopeEventType.AFTER_REMOVED, propagation, elementId, index));

                    // Published only after the AFTER_REMOVED event has propagated.
                    publishScopeUpdate(context,
                            new IUpdateList.ScopeChange(elementId, IUpdateList.ScopeChange.What.REMOVE, index));
                }
            }
        }
    }

    @Override
    public void clearElementScope(final IDataContext context, final IScopeId scopeId, final Propagation propagation) {
        IScopeList list = getDataItem(context);
        // An id not in the list gives a negative index and is ignored.
        int index = list.indexOf(scopeId);
        if (index >= 0) {
            clearElementScope(context, index, propagation);
        }
    }

    @Override
    protected void clearScope(final IDataContext context) {
        IScopeList list = getDataItem(context);
        int size = list.getSize();
        // Always removes index 0, because each removal shifts the remaining elements down; for
        // example, size 3 removes the head three times. MODEL propagation means fixed elements are
        // removed as well.
        for (int i = 0; i < size; i++) {
            clearElementScope(context, 0, Propagation.MODEL);
        }
    }

    @Override
    public boolean isScopeManager() {
        return true;
    }

    @Override
    public boolean isEmpty(final IDataContext context) {

        // True only when every element is empty, so a list with no elements counts as empty.
        for (IScopeId scopeId : getElementScopes(context)) {
            if (!isElementEmpty(context, context.derive(scopeId))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isElementEmpty(final IDataContext context, final IDataContext elementContext) {
        for (IDomainEntity child : getChildren()) {
            // Children that are not relevant are left out of the check.
            if (child.isRelevant()) {
                if (!child.isEmpty(elementContext)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected void mergeElementScopes(final IDataContext targetContext, final IDataContext srcContext) {
        List<IScopeId> srcScopeIds = getElementScopes(srcContext);
        List<IScopeId> targetScopeIds = getElementScopes(targetContext);

        // A size mismatch is only logged, and the merge still goes ahead.
        if (srcScopeIds.size() != targetScopeIds.size()) {
            LOGGER.error("Unexpected: array have different size: " + targetScopeIds.size() + "!=" + srcScopeIds.size()
                    + " (" + targetContext + "<-" + srcContext + ")");
        }

        // Elements are paired by position and the count follows the shorter list, so merging relies
        // on both sides listing elements in the same order.
        for (int i = 0; i < Math.min(targetScopeIds.size(), srcScopeIds.size()); i++) {
            mergeChildren(targetContext.derive(targetScopeIds.get(i)), srcContext.derive(srcScopeIds.get(i)));
        }
    }

    @Override
    public List<IScopeId> evalParentScopeIds(final IDataContext elementContext) {
        if (elementContext == null) {
            throw new IllegalArgumentException("elementContext must not be null");
        }

        // The parent comes from the element's own scope id, and an element without a parent is
        // rejected.
        IScopeId parentScopeId = elementContext.getScopeId().getParentId();
        if (parentScopeId == null) {
            throw new IllegalArgumentException("Scope <" + elementContext.getScopeId() + "> has no parent");
        }

        return elementContext.derive(parentScopeId).getScopeId().asList();
    }

    @Override
    public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
        // The parent validates first and may return an adjusted id; this level then requires an
        // entry for its own id at its own depth.
        scopeId = ((IDomainNode) getParent()).verifyScopeId(scopeId);

        if (!scopeId.containsEntryFor(getId(), getScopeDepth())) {
            throw new IllegalArgumentException("Scope id is ambigous or wrong - scopeId =  '" + scopeId + "', id = '"
                    + getId() + "', depth level = " + getScopeDepth());
        }

        return scopeId;
    }

    @Override
    public int getScopeDepth() {
        // Each scope level adds one to its parent's depth, and the parent chain decides where
        // counting starts.
        return getParent().getScopeDepth() + 1;
    }

    @Override
    public void addSecondary(final IParentEntity secondary) {
        if (m_secondaries == null) {
            m_secondaries = new ArrayList<IParentEntity>();
        }
        m_secondaries.add(secondary);
    }

    @Override
    public List<IScopeId> collectCreatedScopeIds(final IDataContext context) {
        // Copied so that adding secondary ids does not change the list returned by
        // getElementScopes.
        List<IScopeId> result = new ArrayList<IScopeId>(getElementScopes(context));

        if (m_secondaries != null) {
            // Using a set drops duplicates across secondaries and, after removeAll, any ids
            // already present; the own ids keep their order and come first, while the secondary
            // ids follow in no defined order.
            Set<IScopeId> secondaries = new HashSet<IScopeId>();
            for (final IParentEntity secondary : m_secondaries) {
                // Each secondary must also be an IScopeManagingNode, or the cast fails.
                secondaries.addAll(((IScopeManagingNode) secondary).collectSecondaryElementScopeIds(context));
            }
            secondaries.removeAll(result);
            result.addAll(secondaries);
        }
        return result;
    }

    @Override
    public Set<IScopeId> collectSecondaryElementScopeIds(final IDataContext primaryContext) {
        LOGGER.error("Something is going awfully wrong here...");
        return Collections.emptySet();
    }

}
