/*
 * Package-private contract for nodes that own per-element scopes in a data context. It covers
 * ensuring, creating, initializing or upgrading element scopes from a parent context. It also
 * covers clearing one element by index or scope id, registering secondary parents, and collecting
 * secondary element scope ids.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;

import java.util.Set;

interface IScopeManagingNode
{
	void ensureElementScopes(IDataContext context);
	
	void upgradeElement(IDataContext context, IDataContext parentContext, boolean pushValue);
	
	void initializeElement(IDataContext context, IDataContext parentContext, boolean pushValue);

	IScope createElementScope(IDataContext context);
	
	void clearElementScope(IDataContext context, int elementIndex, Propagation propagation);

	void clearElementScope(IDataContext context, IScopeId elementScopeId, Propagation propagation);

	void addSecondary(IParentEntity parent);
	
	/**
	 * Return set of all defined element scopeIds, including all child elements.
	 * @param context
	 * @return Set of child element scopeIds
	 */
	Set<IScopeId> collectSecondaryElementScopeIds(IDataContext context);
}
