/*
 * Implements a view whose elements come from an ordered list of view sources, each owning a
 * consecutive block of positions sized by its output size. A strategy, REMOVE_UNUSED when none is
 * configured, decides which elements count as allocated and how they are allocated, initialized
 * and upgraded. Changes with USER propagation are refused unless the strategy allows user
 * elements, while the view's own MODEL changes pass.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.ViewType;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewEntity extends ViewType {

	private final static Logger LOGGER = LoggerFactory.getLogger(ViewSource.class);

	protected boolean userChangesAllowed() {
		return getStrategy().isAllowingUserElements();
	}

	/**
	 * Inserts a new entry scope at the specified position if user changes are
	 * allowed. In any other case still the data model is changed.
	 */
	@Override
	public boolean insertElementScope(IDataContext context, int index, IScopeId elementScopeId, Propagation propagation) {
		if (propagation == Propagation.USER && !userChangesAllowed())
			return false;
		else
			return super.insertElementScope(context, index, elementScopeId, propagation);
	}

	/**
	 * Creates a new entry scope at the specified position if user changes are
	 * allowed. In any other case still the data model is changed.
	 */
	@Override
	public IScopeId insertNewElementScope(IDataContext context, int index, Propagation propagation) {
		if (propagation == Propagation.USER && !userChangesAllowed())
			return null;
		else
			return super.insertNewElementScope(context, index, propagation);
	}

	/**
	 * Removes an entry scope at the specified position if user changes are
	 * allowed. In any other case still the data model is changed.
	 */
	@Override
	public void removeElementScope(IDataContext parentContext, int index, Propagation propagation) {
		if (propagation != Propagation.USER || userChangesAllowed())
			super.removeElementScope(parentContext, index, propagation);
	}

	/**
	 * Removes an entry scope if user changes are allowed. In any other case
	 * still the data model is changed.
	 */
	@Override
	public void removeElementScope(IDataContext parentContext, IScopeId id, Propagation propagation) {
		if (propagation != Propagation.USER || userChangesAllowed())
			super.removeElementScope(parentContext, id, propagation);
	}

	@Override
	public void initializeHierarchy(IParentEntity parent) {
		super.initializeHierarchy(parent);
		int index = 0;
		for (ViewSource source : getSources()) {
			// Each source receives its position in the source list.
			source.initializeHierarchy(this, index++);
		}
	}

	@Override
	protected void ensureScopes(IDataContext parentContext) {
		super.ensureScopes(parentContext);
	}

	@Override
	protected void initialize(IDataContext parentContext) {
		super.initialize(parentContext);
		for (ViewSource source : getSources()) {
			source.initialize(parentContext);
		}
	}

	@Override
	protected void upgrade(IDataContext context) {
		updateActive(context, evalActive(context), Propagation.MODEL);
		updateEnabled(context, evalEnabled(context), Propagation.MODEL);
		for (ViewSource source : getSources()) {
			source.upgrade(context);
		}
		// Elements beyond the total output of all sources are surplus; walking from the end keeps
		// the indices still to be checked stable while elements are removed. For example, sources
		// of sizes 2 and 3 give 5, so in a list of 7 only indices 6 and 5 are checked, and each is
		// released only if the strategy counts it as allocated.
		int allocatedElements = getViewSourceAllocatedElementCount(context);
		IScopeList list = getDataItem(context);
		for (int i = list.getSize() - 1; i >= allocatedElements; i--) {
			IDataContext elementContext = context.derive(list.get(i));
			if (isOutputElement(context, elementContext))
				releaseOutputElement(context, i);
		}
		for (IScopeId scopeId : list.elements()) {
			upgradeElement(context, context.derive(scopeId), true);
		}
	}

	int getViewSourceAllocatedElementCount(IDataContext context) {
		int count = 0;
		for (ViewSource vs : getSources()) {
			count += vs.getOutputSize(context);
		}
		return count;
	}

	@Override
	public void setDomainContext(IDomainContext context) {
		super.setDomainContext(context);
		for (ViewSource source : getSources()) {
			source.setDomainContext(context);
		}
		// A view with no sources still gets the context; the problem is only logged.
		if (getSources().size() == 0)
			LOGGER.error("Source missing from view: {}", getPath());
	}

	boolean isOutputElement(IDataContext viewContext, IDataContext elementContext) {
		return getStrategy().isViewElementAllocated(viewContext, elementContext);
	}

	int getOutputOffset(ViewSource source, IDataContext context) {
		// The offset is the summed output size of the sources before this one; with sizes 2, 3 and
		// 4 the third source starts at 5. An unknown source gives -1.
		int offset = 0;
		for (ViewSource vs : getSources()) {
			if (vs == source)
				return offset;
			offset += vs.getOutputSize(context);
		}
		LOGGER.error("View {} - unknown view source: {}", getId(), source.getDataId());
		return -1;
	}

	ViewSource getSource(IDataContext context, IDataContext elementContext) {
		// Walks the cumulative output sizes until the block holding the element's index is found;
		// with sizes 2 and 3, index 3 fails the first check (0 + 2 > 3) and falls in the second
		// source. An unknown element, or one past all blocks, gives null.
		int elementIndex = getElementIndex(context, elementContext.getScopeId());
		if (elementIndex >= 0) {
			int offset = 0;
			for (ViewSource source : getSources()) {
				if (offset + source.getOutputSize(context) > elementIndex)
					return source;
				offset += source.getOutputSize(context);
			}
		}
		LOGGER.error("View {} - no source found for element context: {}", getId(), elementContext);
		return null;
	}

	IDataContext allocateOutputElement(IDataContext context, int index) {
		IDataContext elementContext; 
		// With no element at the index a new one is created; an existing element is reused only
		// when it is both unallocated and empty.
		IScopeId elementScopeId = getElementScope(context, index);
		if (elementScopeId == null) {
			elementScopeId = insertNewElementScope(context, index, Propagation.MODEL);
			elementContext = context.derive(elementScopeId);
		} else {
			elementContext = context.derive(elementScopeId);
			if (!getStrategy().isViewElementAllocated(context, elementContext) 
					&& isElementEmpty(context, elementContext)) {
				// the existing element is free and empty, so it is reused
			} else {
				// Otherwise a new element is inserted at the index, pushing the occupied one down,
				// and the last element is dropped if it is empty and not the new one, so the list
				// does not keep growing.
				elementScopeId = insertNewElementScope(context, index, Propagation.MODEL);
				elementContext = context.derive(elementScopeId);
				List<IScopeId> elementScopes = getElementScopes(context);
				IScopeId removeCandidate = elementScopes.get(elementScopes.size() - 1);
				if (!removeCandidate.equals(elementScopeId) 
						&& isElementEmpty(context, context.derive(removeCandidate))) {
						removeElementScope(context, removeCandidate, Propagation.MODEL);
				}
			}
		}
		// In every case the strategy marks the chosen element as allocated.
		getStrategy().allocateViewElement(this, context, elementContext);
		return elementContext;
	}
	
	void releaseOutputElement(IDataContext context, int index) {
		IScopeId elementScopeId = getElementScope(context, index);
		// MODEL propagation lets the removal pass the user-change check in removeElementScope.
		removeElementScope(context, elementScopeId, Propagation.MODEL);
	}

	@Override
	public void initializeElement(IDataContext parentContext, IDataContext elementContext, boolean initializeChildren) {
		super.initializeElement(parentContext, elementContext, initializeChildren);
		getStrategy().initializeViewElement(this, parentContext, elementContext);
	}

	@Override
	public void upgradeElement(IDataContext parentContext, IDataContext elementContext, boolean upgradeChildren) {
		super.upgradeElement(parentContext, elementContext, upgradeChildren);
		getStrategy().upgradeViewElement(this, parentContext, elementContext);
	}

	@Override
	public ViewOutputStrategy getStrategy() {
		// A view without a configured strategy behaves as REMOVE_UNUSED.
		if (super.getStrategy() == null)
			return ViewOutputStrategy.REMOVE_UNUSED;
		else
			return super.getStrategy();
	}
	
	/**
	 * Returns the raw configured value, null when unset, so a merge does not copy the default.
	 */
	private ViewOutputStrategy getConfiguredStrategy() {
		return super.getStrategy();
	}

	@Override
	public void mergeIn(IErrorHandler errorHandler, Object other) {
		if (other instanceof ViewEntity) {
			super.mergeIn(errorHandler, other);
			ViewEntity otherEntity = (ViewEntity) other;
			// Only a configured strategy overrides this one. The other view's sources replace
			// these wholesale only when it has at least one, and the same source objects are then
			// shared by both views.
			if (otherEntity.getConfiguredStrategy() != null)
				setStrategy(otherEntity.getConfiguredStrategy());
			if (otherEntity.getSources().size() > 0) {
				getSources().clear();
				getSources().addAll(otherEntity.getSources());
			}
		} else {
			errorHandler.addError(getMergeId(), MergeError.create(" incompatibel with " + other.getClass().getName()));
		}
	}
}
