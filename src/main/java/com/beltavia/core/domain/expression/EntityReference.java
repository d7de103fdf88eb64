package com.beltavia.core.domain.expression;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.context.EvaluationContext;

import java.util.List;

/**
 * An Expression that refers to an Entity, with scopes given as lists of DataElement.
 */
public interface EntityReference extends Expression {

	Entity getEntity();

	boolean isResolved();

	/**
	 * Same pair of operations as ScopeResolver.resolveScopeIds and resolveParentScopeIds.
	 */
	List<DataElement> resolveScopes(EvaluationContext context);

	List<DataElement> resolveParentScopes(EvaluationContext context);

	/**
	 * Resolves the scopes for the referenced entity.
	 * <p>
	 * The outermost list are the own creation scopes.
	 * <p>
	 * The outer list has the internal inner grouping scopes as elements. All
	 * scopes of an internal list will have the same parent scopes. A own
	 * reference (filtered = false) will add one internal list It is possible
	 * that one of the internal list is empty.
	 * 
	 * @param filtered true references an array entry as element from the collection.
	 */
	List<DataElement> resolveScopesFiltered(EvaluationContext coc, boolean filtered);
}
