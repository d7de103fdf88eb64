package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.ElementScope;
import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.expression.Expression;
import com.beltavia.core.domain.scope.DomainScope;

import java.util.Set;

/**
 * Creates, initialises, upgrades and clears the element scopes below a parent scope.
 */
interface ElementScopeManager
{
	public void ensureElementScopes(DomainScope parentScope);
	
	public void upgradeElement(final DomainScope elementScope,final DomainScope parentScope,boolean arrayElementsActive);
	
	/**
	 * Initialize an existing element scope, reset update flags and apply 
	 * element default attributes. Will be called for new and existing
	 * scope entries.
	 */
	public void initializeElement(DomainScope scope,DomainScope elementScope, boolean arrayElementsActive);
	
	public ElementScope createElementScope(DomainScope parentScope);

	/**
	 * Two overloads select the element scope to clear, either by its index or by its ScopeId.
	 */
	public void clearElementScope(final DomainScope scope,final int removeIndex,final UpdateSource updateSource);

	public void clearElementScope(final DomainScope scope,final ScopeId scopeId,final UpdateSource updateSource) ;
	
	/**
	 * This method can be used to add "hidden" secondary references to expressions
	 * that are not visible anymore in the JaxB model.
	 */
	public void addSecondary(Expression secondaryReference);

	/**
	 * See {@link #addSecondary(Expression)} for details.
	 */
	public Set<ScopeId> collectSecondaryElementScopeIds(final DomainScope arrayScope);
}
