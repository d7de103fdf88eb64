/*
 * Manages a structure that owns a single element scope, kept at index 0 of the scope list stored
 * under its id. Setup, initialization, upgrade and clearing all go through that one element.
 * ensureScopes creates it on demand, initialize and upgrade derive a child context from it and
 * copy this entity's enabled and active flags into its scope, and clearScope deletes it. Flag
 * changes on the structure are pushed into the element scope and on to the children.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.jaxb.StructureType;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructureEntity extends StructureType implements IDomainParentEntity {

	private static final Logger LOGGER = LoggerFactory.getLogger(StructureEntity.class);

	@Override
	public void mergeIn(IErrorHandler errorHandler, Object other) {
		if (other instanceof StructureEntity) {
			StructureEntity structure = (StructureEntity) other;
			errorHandler.setLevel(errorHandler.getLevel() + 1);
			errorHandler.addParentId(structure.getId());
			super.mergeIn(errorHandler, other);
			errorHandler.setLevel(errorHandler.getLevel() - 1);
		} else
			errorHandler.addError(getMergeId(), MergeError.create(" incompatible with " + other.getClass().getName()));
	}

	/** {@inheritDoc} */
	@Override
	public IScopeId getElementScope(IDataContext context, int index) {
		// Only index 0 can resolve, because a structure has a single element; any other index
		// yields null without logging.
		if (index == 0) {
			IScope scope = context.getScope();
			if (scope.hasItem(getId())) {
				IScopeList list = scope.getList(getId());
				return list.get(0);
			} else {
				logIllegalContext(LOGGER, "getElementScope", context);
			}
		}
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public List<IScopeId> getElementScopes(IDataContext context) {
		IScope scope = context.getScope();
		if (scope != null && scope.hasItem(getId())) {
			IScopeList list = scope.getList(getId());
			return list.elements();
		} else {
			logIllegalContext(LOGGER, "getElementScopes", context);
			return Collections.emptyList();
		}
	}

	/** {@inheritDoc} */
	@Override
	public int getElementIndex(IDataContext context, IScopeId scopeId) {
		IScope scope = context.getScope();
		if (scope.hasItem(getId())) {
			IScopeList list = scope.getList(getId());
			// Returns 0 only when scopeId equals the single element scope; any other id, or a
			// missing list, gives -1.
			if (scopeId.equals(list.get(0)))
				return 0;
		} else {
			logIllegalContext(LOGGER, "getElementIndex", context);
		}
		return -1;
	}

	@Override
	public Object eval(IDataContext context) {
		return getElementScopes(context);
	}

	@Override
	protected void ensureScopes(IDataContext context) {
		IScopeList list = getDataItem(context);
		// Creates the element scope only when the list is empty, so repeated calls reuse the
		// existing element before recursing into its children.
		if (list.getSize() == 0) {
			IScope scope = createElementScope(context);
			list.add(0, scope.getId());
		}
		IDataContext childContext = context.derive(list.get(0));
		ensureElementScopes(childContext);
	}

	@Override
	protected void initialize(IDataContext context) {
		IScopeList list = getDataItem(context);
		// Expects the element created by ensureScopes at index 0; the element is initialized
		// before the structure itself.
		IDataContext childContext = context.derive(list.get(0));
		initializeElement(context, childContext, true);
		super.initialize(context);
	}

	@Override
	public void initializeElement(IDataContext context, IDataContext elementContext, boolean initializeChildren) {
		super.initializeElement(context, elementContext, initializeChildren);
		elementContext.getScope().updateEnabled(isEnabled(context));
		elementContext.getScope().updateActive(isActive(context));
	}

	@Override
	protected void upgrade(IDataContext context) {
		super.upgrade(context);
		IScopeList list = getDataItem(context);
		IDataContext childContext = context.derive(list.get(0));
		upgradeElement(context, childContext, true);
	}

	@Override
	public void upgradeElement(IDataContext context, IDataContext elementContext, boolean upgradeChildren) {
		// Unlike initializeElement, the flags are written into the element scope before delegating
		// to the superclass.
		elementContext.getScope().updateEnabled(isEnabled(context));
		elementContext.getScope().updateActive(isActive(context));
		super.upgradeElement(context, elementContext, upgradeChildren);
	}

	@Override
	protected void clearScope(IDataContext context) {
		IScopeList list = getDataItem(context);
		// Removes the element from the list first, and clears descendants and deletes the scope
		// from the model only if that removal succeeded.
		if (list.getSize() > 0) {
			IScopeId elementId = list.get(0);
			IDataModel model = context.getDataModel();
			if (list.remove(elementId)) {
				clearDescendantScopes(context.derive(elementId));
				model.deleteScope(elementId);
			}
		}
	}

	@Override
	public void mergeScopes(IDataContext targetContext, IDataContext srcContext) {
		super.mergeScopes(targetContext, srcContext);
		// A non-empty source is merged into the target; otherwise an enabled, non-empty target is
		// merged back the other way by swapping the contexts.
		if (!isEmpty(srcContext))
			mergeElementScopes(targetContext, srcContext);
		else if (isEnabled(targetContext) && !isEmpty(targetContext)) {
			mergeElementScopes(srcContext, targetContext);
		}
	}

	@Override
	public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
		// The parent fixes the id's prefix first; if there is no entry for this structure at its
		// depth, the id is truncated to getScopeDepth() - 1 and extended with this id at element
		// index 0, the only valid index.
		scopeId = ((IDomainNode) getParent()).verifyScopeId(scopeId);
		if (!scopeId.containsEntryFor(getId(), getScopeDepth())) {
			scopeId = scopeId.truncate(getScopeDepth() - 1);
			scopeId = scopeId.deriveChildId(getId(), 0);
		}
		return scopeId;
	}

	@Override
	public boolean updateActive(IDataContext context, boolean value, Propagation propagation) {
		boolean result = super.updateActive(context, value, propagation);
		IDataContext elementContext = context.derive(getElementScope(context, 0));
		updateEntryActive(context, elementContext, value);
		return result;
	}

	@Override
	public boolean updateEnabled(IDataContext context, boolean value, Propagation propagation) {
		boolean result = super.updateEnabled(context, value, propagation);
		IDataContext elementContext = context.derive(getElementScope(context, 0));
		updateEntryEnabled(context, elementContext, value);
		return result;
	}

	protected void updateEntryActive(IDataContext context, IDataContext elementContext, boolean isActive) {
		// Children are revisited only when the scope's updateActive returns true, which avoids
		// walking the subtree on every call.
		if (elementContext.getScope().updateActive(isActive)) {
			for (IDomainEntity child : getChildren()) {
				((IDomainNode) child).updateActive(elementContext);
			}
		}
	}

	protected void updateEntryEnabled(IDataContext context, IDataContext elementContext, boolean enabled) {
		if (elementContext.getScope().updateEnabled(enabled)) {
			for (IDomainEntity child : getChildren()) {
				((IDomainNode) child).updateEnabled(elementContext);
			}
		}
	}

	@Override
	public IScopeId adjustElementScopeId(IScopeId originScopeId) throws IllegalArgumentException {
		// Verifies the id against the hierarchy, then cuts it to this structure's scope depth.
		return verifyScopeId(originScopeId).truncate(getScopeDepth());
	}

}
