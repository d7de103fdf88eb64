package com.beltavia.core.domain;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;

/**
 * Base type of all domain model nodes. adjustScopeId signals an unsuitable scope id with
 * IllegalArgumentException, which is unchecked, so callers are not forced to handle it. In
 * mergeScopes only the first data context is the target; either context may lack a scope for this
 * entity.
 */
public interface IDomainEntity extends IEntity, IExpressionParserTarget {

	/**
	 * Returns the domain model node that this entity node belongs to.
	 */
	IDomainModel getModel();

	/**
	 * Adjust the specified scope id depending on the scopeIdMode of this entity.
	 *
	 * @throws IllegalArgumentException If the scope id cannot be adjusted for this entity.
	 */
	IScopeId adjustScopeId(final IScopeId sourceId) throws IllegalArgumentException;

	/**
	 * Merge the indexed properties of the two scopes obtained from the specified data contexts.
	 * <p>
	 * For some types of entities, this involves establishing a consistent set of scopes (i.e. elements) in each data context.
	 * For example: Arrays may get elements inserted or removed, choices may get optional elements disabled; or choices may get a new current element
	 * that corresponds to the current element in the other data context.
	 * Do <b>NOT</b> generate any NotifiableSupport events here!
	 * </p><p>
	 * It is possible for one of the data contexts to not have a scope for a given entity.
	 * </p>
	 *
	 * @param targetContext the target data context
	 * @param srcContext the data context
	 */
	void mergeScopes(IDataContext targetContext, IDataContext srcContext);

	/**
	 * Return the constraints associated with this entity.
	 */
	IConstraints getConstraints();

}
