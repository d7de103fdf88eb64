/*
 * Declares an entity that is both an expression and scoped, with lookups of its scope ids (single,
 * all, and child ids) for a given scope, plus scope resolution.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.scope.DomainScope;
import com.beltavia.core.domain.expression.Expression;

import java.util.List;

public interface DomainEntity extends Expression, ScopedEntity {

	public ScopeId getScopeItem(DomainScope scope);

	public List<ScopeId> getScopeItems(DomainScope scope);
	
	public List<ScopeId> getChildScopeItems(DomainScope scope);
	
	public DomainScope resolveScope(DomainScope scope);

}
