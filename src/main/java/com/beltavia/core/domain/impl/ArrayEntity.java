/*
 * Domain entity for an array whose elements are child scopes, held as an ordered scope list in the
 * data context. Insert and move calls change that list, then propagate a ScopeEvent through the
 * dependency space and publish a ScopeChange update. USER propagation is refused when it would
 * touch a fixed element. Initialization, upgrade and state updates push the array's active and
 * enabled flags, combined with optional per-entry constraints, down to each element scope and its
 * children. ensureScopes drops list entries whose scope no longer exists and pads the list to the
 * minimum size.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.ArrayType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayEntity extends ArrayType implements IDomainArrayEntity {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(ArrayEntity.class);

	@Override
	public boolean insertElementScope(final IDataContext context,
			final int index, final IScopeId elementScopeId,
			final Propagation propagation) {
		final IDataModel model = context.getDataModel();
		final IScopeList myList = getDataItem(context);
		// Only user-driven inserts are checked. Inserting before a fixed element is refused so
		// that fixed entries keep their position, while appending at index equal to size skips the
		// check.
		if (propagation == Propagation.USER) {
			if (index < myList.getSize()) {
				final IScope nextScope = model.getScope(myList.get(index));
				if (nextScope.isFixed()) {
					return false;
				}
			}
		}
		// The event and the update are sent only when the list accepts the id. Unlike
		// insertNewElementScope, this method sends them even for SILENT propagation.
		if (myList.add(index, elementScopeId)) {
			getDependencySpace().propagate(
					this,
					context,
					new ScopeEvent(ScopeEvent.ScopeEventType.ADDED, propagation,
							elementScopeId, index));
			// INSERT_BEFORE at index tells listeners that the element now sits before whatever
			// previously held that index.
			publishScopeUpdate(context,
					new IUpdateList.ScopeChange(elementScopeId,
							IUpdateList.ScopeChange.What.INSERT_BEFORE, index));
			return true;
		}
		return false;
	}

	@Override
	public IScopeId insertNewElementScope(final IDataContext context,
			final int index, final Propagation propagation) {
		final IScopeList list = getDataItem(context);
		final IDataModel model = context.getDataModel();
		if (propagation == Propagation.USER) {
			if (index < list.getSize()) {
				final IScope nextScope = model.getScope(list.get(index));
				if (nextScope.isFixed()) {
					return null;
				}
			}
		}
		final IScope elementScope = createElementScope(context);
		final IScopeId elementId = elementScope.getId();
		if (list.add(index, elementScope.getId())) {
			// The new element gets its nested scopes and is initialized with its children before
			// any event goes out, so listeners see a complete element.
			IDataContext elementContext = context.derive(elementId);
			ensureElementScopes(elementContext);
			initializeElement(context, elementContext, true);
			// A SILENT insert changes the list without any event or published update.
			if (propagation != Propagation.SILENT) {
				getDependencySpace()
						.propagate(
								this,
								context,
								new ScopeEvent(ScopeEvent.ScopeEventType.ADDED,
										propagation, elementId, index));
				publishScopeUpdate(context,
						new IUpdateList.ScopeChange(elementId,
								IUpdateList.ScopeChange.What.INSERT_BEFORE,
								index));
			}
			// Returns the new id. The result is null when a fixed neighbour refuses a user insert
			// or when the list rejects the add.
			return elementId;
		}
		return null;
	}

	@Override
	public boolean moveElementScope(final IDataContext context,
			final IScopeId elementScopeId, final int index,
			final Propagation propagation) {
		// Returns false when the element is not in this array, and true with no event when it
		// already sits at the target index.
		final int curIndex = getElementIndex(context, elementScopeId);
		if (curIndex < 0) {
			return false;
		}
		if (curIndex == index) {
			return true;
		}
		final IScopeList list = getDataItem(context);
		final IDataModel model = context.getDataModel();
		final IScope elementScope = model.getScope(elementScopeId);
		// A user move needs both the moved element and the element currently at the target index
		// to be non-fixed.
		if (propagation == Propagation.USER) {
			if (elementScope.isFixed()) {
				return false;
			}
			if ((index < list.getSize())) {
				final IScope nextScope = model.getScope(list.get(index));
				if (nextScope.isFixed()) {
					return false;
				}
			}
		}
		// The list move takes a relative offset: moving from index 1 to index 4 passes 3, and
		// moving to index 0 passes -1. The event and the update carry both the new index and the
		// old one.
		if (list.move(index - curIndex, elementScopeId)) {
			getDependencySpace().propagate(
					this,
					context,
					new ScopeEvent(ScopeEvent.ScopeEventType.MOVED, propagation,
							elementScopeId, index, curIndex));
			publishScopeUpdate(
					context,
					new IUpdateList.ScopeChange(elementScopeId,
							IUpdateList.ScopeChange.What.MOVE_BEFORE, index,
							curIndex));
			return true;
		}
		return false;
	}

	/**
	 * This reader and the next two look up the list by this entity's id in the context's own
	 * scope. A context that lacks it is logged and gives null, -1 or an empty list respectively.
	 */
	@Override
	public IScopeId getElementScope(final IDataContext context, final int index) {
		final IScope scope = context.getScope();
		if (scope.hasItem(getId())) {
			final IScopeList list = scope.getList(getId());
			return list.get(index);
		} else {
			logIllegalContext(LOGGER, "getElementScope", context);
			return null;
		}
	}

	@Override
	public int getElementIndex(final IDataContext context,
			final IScopeId elementScope) {
		final IScope scope = context.getScope();
		if (scope.hasItem(getId())) {
			final IScopeList list = scope.getList(getId());
			return list.indexOf(elementScope);
		} else {
			logIllegalContext(LOGGER, "getElementIndex", context);
			return -1;
		}
	}

	@Override
	public List<IScopeId> getElementScopes(final IDataContext context) {
		final IScope scope = context.getScope();
		if (scope.hasItem(getId())) {
			final IScopeList list = scope.getList(getId());
			return list.elements();
		} else {
			logIllegalContext(LOGGER, "getElementScopes", context);
			return Collections.<IScopeId> emptyList();
		}
	}

	@Override
	public void mergeIn(final IErrorHandler errorHandler, final Object other) {
		if (other instanceof ArrayEntity) {
			ArrayEntity otherEntity = (ArrayEntity) other;
			// The nesting level is raised while merging so that errors are reported one level
			// deeper, and it is lowered again at the end. The other entity's id is recorded as a
			// parent id.
			errorHandler.setLevel(errorHandler.getLevel() + 1);
			errorHandler.addParentId(otherEntity.getId());

			super.mergeIn(errorHandler, other);
			if (null != otherEntity.getConstraintSet()) {
				errorHandler.getConstraints().mergeIn(errorHandler,
						otherEntity);
			}
			if (null != this.getConstraintSet()) {
				errorHandler.getConstraints().mergeIn(errorHandler, this);
			}

			// The other array's constraints win. A missing local block is created with the other's
			// minSize, and an existing block takes the other's minSize only when that value is
			// set, so a null minSize never clears a local one.
			if (otherEntity.getConstraints() != null) {
				if (null == this.getConstraints()) {
					this.setConstraints(new ArrayConstraints());
					this.getConstraints().setMinSize(
							otherEntity.getConstraints().getMinSize());
				} else if (null != otherEntity.getConstraints().getMinSize()) {
					this.getConstraints().setMinSize(
							otherEntity.getConstraints().getMinSize());
				}
			}
			// Entry constraints follow the same rule, keyed on active. When the other's active is
			// set, both active and enable are copied, even if enable is null.
			if (otherEntity.getEntryConstraints() != null) {
				if (null == this.getEntryConstraints()) {
					this.setEntryConstraints(new ArrayEntryConstraints());
					this.getEntryConstraints().setActive(
							otherEntity.getEntryConstraints().getActive());
					this.getEntryConstraints().setEnable(
							otherEntity.getEntryConstraints().getEnable());
				} else if (null != otherEntity.getEntryConstraints()
						.getActive()) {
					this.getEntryConstraints().setActive(
							otherEntity.getEntryConstraints().getActive());
					this.getEntryConstraints().setEnable(
							otherEntity.getEntryConstraints().getEnable());
				}
			}

			errorHandler.setLevel(errorHandler.getLevel() - 1);
		} else {
			// Anything other than an ArrayEntity is recorded as a merge error, and nothing is
			// merged.
			errorHandler.addError(this.getMergeId(),
					MergeError.create("incompatibel with "
							+ other.getClass().getName()));
		}
	}

	@Override
	public Object eval(final IDataContext context) {
		// An array evaluates to its list of element scope ids.
		return getElementScopes(context);
	}

	@Override
	protected void initializeDataItem(final IDataContext context,
			final IDataItem item) {
		super.initializeDataItem(context, item);
	}

	/**
	 * Returns 0 when no constraints or no minimum is set; ArrayConstraints already maps a zero
	 * minSize to null.
	 */
	protected int getMinimumSize(final IDataContext context) {
		if (getConstraints() != null && getConstraints().getMinimumSize() != null) {
			return getConstraints().getMinimumSize();
		}
		return 0;
	}

	@Override
	protected void ensureScopes(final IDataContext context) {
		// Missing ids are collected first and removed afterwards, so the index loop never runs
		// over a list that shrinks beneath it.
		final List<IScopeId> toRemove = new ArrayList<IScopeId>();
		final IScopeList list = getDataItem(context);
		for (int i = 0; i < list.getSize(); i++) {
			final IScopeId scopeId = list.get(i);
			if (!context.getDataModel().scopeExists(scopeId)) {
				toRemove.add(scopeId);
			}
		}
		for (final IScopeId scopeId : toRemove) {
			list.remove(scopeId);
			LOGGER.warn("A missing scope '{}' has been deleted.", scopeId);
		}
		// Pads at the end. With 1 surviving element and a minimum of 3, new scopes go in at index
		// 1 and index 2, with no event or update sent.
		for (int i = list.getSize(); i < getMinimumSize(context); i++) {
			final IScope scope = createElementScope(context);
			list.add(i, scope.getId());
		}
		// Walks all elements, padded ones included, so every element gets its nested scopes.
		for (final IScopeId scopeId : getElementScopes(context)) {
			ensureElementScopes(context.derive(scopeId));
		}
	}

	@Override
	protected void initialize(final IDataContext context) {
		final IScopeList list = getDataItem(context);
		// Elements are initialized before the superclass initializes the array itself.
		for (final IScopeId elementId : list.elements()) {
			initializeElement(context, context.derive(elementId), true);
		}
		super.initialize(context);
	}

	@Override
	public void initializeElement(final IDataContext context,
			final IDataContext elementContext, final boolean initializeChildren) {
		super.initializeElement(context, elementContext, initializeChildren);
		// An entry is enabled or active only when the array is, and, if entry constraints exist,
		// only when their expression is true for that entry. updateEntryEnabled and
		// updateEntryActive apply the array flag once more.
		final ArrayEntryConstraints elementConstraints = getEntryConstraints();
		if (elementConstraints != null) {
			updateEntryEnabled(context, elementContext,
					isEnabled(context)
							&& elementConstraints.evalEnabled(elementContext));
			updateEntryActive(context, elementContext,
					isActive(context)
							&& elementConstraints.evalActive(elementContext));
		} else {
			updateEntryEnabled(context, elementContext, isEnabled(context));
			updateEntryActive(context, elementContext, isActive(context));
		}
	}

	@Override
	public void upgradeElement(final IDataContext context,
			final IDataContext elementContext, final boolean upgradeChildren) {
		// Entry flags are set before the superclass upgrades the element, the reverse of the order
		// used in initializeElement.
		final ArrayEntryConstraints elementConstraints = getEntryConstraints();
		if (elementConstraints != null) {
			updateEntryEnabled(context, elementContext,
					isEnabled(context)
							&& elementConstraints.evalEnabled(elementContext));
			updateEntryActive(context, elementContext,
					isActive(context)
							&& elementConstraints.evalActive(elementContext));
		} else {
			updateEntryEnabled(context, elementContext, isEnabled(context));
			updateEntryActive(context, elementContext, isActive(context));
		}
		super.upgradeElement(context, elementContext, upgradeChildren);
	}

	@Override
	protected void upgrade(final IDataContext context) {
		// Unlike initialize, the array itself is upgraded before its elements.
		super.upgrade(context);
		final IScopeList list = getDataItem(context);
		for (final IScopeId scopeId : list.elements()) {
			upgradeElement(context, context.derive(scopeId), true);
		}
	}

	@Override
	public void removeElementScope(final IDataContext context, final int index,
			final Propagation propagation) {
		final IScopeList list = getDataItem(context);
		// Indexes outside the list are ignored without any message.
		if ((index >= 0) && (index < list.getSize())) {
			// keep the minimum size by appending a fresh element first
			if (list.getSize() <= getMinimumSize(context)) {
				insertNewElementScope(context, list.getSize(), propagation);
			}
			// A list already at or below its minimum gets one fresh element appended before the
			// element at index is passed to clearElementScope.
			clearElementScope(context, index, propagation);
		}
	}

	@Override
	public void removeElementScope(final IDataContext context,
			final IScopeId scopeId, final Propagation propagation) {
		final IScopeList list = getDataItem(context);
		// An id that is not in the list is ignored.
		final int index = list.indexOf(scopeId);
		if (index >= 0) {
			removeElementScope(context, index, propagation);
		}
	}

	/**
	 * Makes the target's element count equal the source's. It grows by appending at the end and
	 * shrinks by removing at index srcSize repeatedly, so trailing elements go: source 2 and
	 * target 5 removes index 2 three times. MODEL propagation skips the fixed-element checks.
	 */
	protected void synchronizeSize(final IDataContext targetContext,
			final IDataContext srcContext) {
		final int srcSize = getElementScopes(srcContext).size();
		final int targetSize = getElementScopes(targetContext).size();
		for (int i = targetSize; i < srcSize; ++i) {
			insertNewElementScope(targetContext, i, Propagation.MODEL);
		}
		for (int i = srcSize; i < targetSize; ++i) {
			removeElementScope(targetContext, srcSize, Propagation.MODEL);
		}
	}

	@Override
	public void mergeScopes(final IDataContext targetContext,
			final IDataContext srcContext) {
		super.mergeScopes(targetContext, srcContext);
		// When the source is empty and the target is disabled or also empty, only the superclass
		// merge runs.
		if (!isEmpty(srcContext)) {
			// src not empty, so target is aligned to src
			synchronizeSize(targetContext, srcContext);
			mergeElementScopes(targetContext, srcContext);
		} else if (isEnabled(targetContext) && !isEmpty(targetContext)) {
			// src empty but target enabled and filled, so target becomes source
			synchronizeSize(srcContext, targetContext);
			mergeElementScopes(srcContext, targetContext);
		}
	}

	@Override
	public void initializeHierarchy(final IParentEntity parent) {
		super.initializeHierarchy(parent);
		// The entry constraints receive this array as their parent here. setDomainContext parses
		// their expressions relative to that parent, so this call must come first.
		if (getEntryConstraints() != null) {
			getEntryConstraints().initializeHierarchy(this);
		}
	}

	@Override
	public void setDomainContext(final IDomainContext context) {
		super.setDomainContext(context);
		if (getEntryConstraints() != null) {
			getEntryConstraints().setDomainContext(context);
		}
	}

	public void updateEntryActive(final IDataContext context,
			final IDataContext entryContext, boolean entryActive) {
		// The array's own flag caps the entry's, so an inactive array never activates an entry.
		entryActive &= isActive(context);
		// The update, the event and the child refresh happen only when the scope's updateActive
		// returns true.
		if (entryContext.getScope().updateActive(entryActive)) {
			final int idx = getElementIndex(context, entryContext.getScopeId());
			publishScopeUpdate(
					context,
					new IUpdateList.ScopeChange(
							entryContext.getScopeId(),
							IUpdateList.ScopeChange.What.STATE_CHANGED, idx));
			getDependencySpace()
					.propagate(
							this,
							context,
							new ScopeEvent(
									ScopeEvent.ScopeEventType.STATE_CHANGED,
									Propagation.MODEL, entryContext
											.getScopeId(), idx));
			// Each child is cast to IDomainNode and re-evaluated for the entry's context.
			for (final IDomainEntity child : getChildren()) {
				((IDomainNode) child).updateActive(entryContext);
			}
		}
	}

	@Override
	public boolean updateActive(final IDataContext context,
			final boolean value, final Propagation propagation) {
		final boolean result = super.updateActive(context, value, propagation);
		// Elements are refreshed only when the superclass accepts the change. Each element gets
		// value combined with its entry constraint.
		if (result) {
			final ArrayEntryConstraints arrayEntryConstraints = getEntryConstraints();
			for (final IScopeId elementScopeId : getElementScopes(context)) {
				final IDataContext elementContext = context
						.derive(elementScopeId);
				updateEntryActive(
						context,
						elementContext,
						value
								&& (arrayEntryConstraints == null || arrayEntryConstraints
										.evalActive(elementContext)));
			}
		}
		return result;
	}

	public void updateEntryEnabled(final IDataContext context,
			final IDataContext entryContext, boolean enabled) {
		enabled &= isEnabled(context);
		if (entryContext.getScope().updateEnabled(enabled)) {
			final int idx = getElementIndex(context, entryContext.getScopeId());
			publishScopeUpdate(
					context,
					new IUpdateList.ScopeChange(
							entryContext.getScopeId(),
							IUpdateList.ScopeChange.What.STATE_CHANGED, idx));
			getDependencySpace()
					.propagate(
							this,
							context,
							new ScopeEvent(
									ScopeEvent.ScopeEventType.STATE_CHANGED,
									Propagation.MODEL,
									entryContext.getScopeId(), idx));
			for (final IDomainEntity child : getChildren()) {
				((IDomainNode) child).updateEnabled(entryContext);
			}
		}
	}

	@Override
	public boolean updateEnabled(final IDataContext context,
			final boolean value, final Propagation propagation) {
		final boolean result = super.updateEnabled(context, value, propagation);
		// Unlike updateActive, elements are refreshed whatever the superclass returned.
		final ArrayEntryConstraints arrayEntryConstraints = getEntryConstraints();
		for (final IScopeId elementScopeId : getElementScopes(context)) {
			final IDataContext elementContext = context.derive(elementScopeId);
			updateEntryEnabled(
					context,
					elementContext,
					value
							&& (arrayEntryConstraints == null || arrayEntryConstraints
									.evalEnabled(elementContext)));
		}
		return result;
	}

	@Override
	public boolean isEntryFixed(final IDataContext entryContext) {
		return entryContext.getScope().isFixed();
	}

	@Override
	public void updateEntryFixed(final IDataContext entryContext,
			final boolean fixed) {
		if (entryContext.getScope().updateFixed(fixed)) {
			// Only the entry context is given, so the array context is derived from the entry's
			// parent scope id.
			final IDataContext context = entryContext.derive(entryContext
					.getScopeId().getParentId());
			final int idx = getElementIndex(context, entryContext.getScopeId());
			publishScopeUpdate(
					context,
					new IUpdateList.ScopeChange(
							entryContext.getScopeId(),
							IUpdateList.ScopeChange.What.STATE_CHANGED, idx));
			getDependencySpace()
					.propagate(
							this,
							context,
							new ScopeEvent(
									ScopeEvent.ScopeEventType.STATE_CHANGED,
									Propagation.MODEL, entryContext
											.getScopeId(), idx));
		}
	}

	@Override
	public boolean isArrayEntity() {
		return true;
	}

	@Override
	public IScopeId adjustElementScopeId(final IScopeId originScopeId)
			throws IllegalArgumentException {
		// Checks the id with verifyScopeId, then truncates it to this array's scope depth.
		return verifyScopeId(originScopeId).truncate(getScopeDepth());
	}

}
