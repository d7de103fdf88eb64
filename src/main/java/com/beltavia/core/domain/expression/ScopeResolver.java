package com.beltavia.core.domain.expression;

import com.beltavia.core.datamodel.DataElement;
import com.beltavia.core.domain.context.EvaluationContext;

import java.util.List;

/**
 * EntityReference offers the same scope and parent-scope resolution, taking an EvaluationContext.
 */
public interface ScopeResolver {

	/**
	 * Returns the scope elements of a referenced {@link Entity}.Only own
	 * created scopes will be returned.
	 * <p>
	 * The returned list will contain the referenced entity scope for each own
	 * referenced scope holder.
	 * <p>
	 * If the referenced entity is an {@link ElementScopeManager} a single array
	 * entry will not be referenced but all entries of the array. So those
	 * entries are own created scopes.
	 */
	List<DataElement> resolveScopeIds(EvaluationContext coc);

	/**
	 * The parent-scope counterpart of resolveScopeIds.
	 */
	List<DataElement> resolveParentScopeIds(EvaluationContext context);
}
