package com.beltavia.core.domain;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;

import java.util.Collection;

/**
 * Joins the expression side's parent view with the domain entity view. Child scope ids go through
 * adjustElementScopeId, the counterpart of adjustScopeId for elements.
 */
public interface IDomainParentEntity extends IParentEntity, IDomainEntity {

	/**
	 * Return a list with all children (by value, so this list can be freely modified).
	 *
	 * @throws UninitializedEntityException If the parent entity is of a kind that has several config instances (groups) and not all of them have been set up yet.
	 */
	Collection<? extends IDomainEntity> getChildren() throws UninitializedEntityException;

	/**
	 * Narrows the lookup result to a domain entity.
	 */
	IDomainEntity findEntity(final String path);

	/**
	 * Adjust the specified element scope id depending on the scopeIdMode of this entity.
	 *
	 * @throws IllegalArgumentException If the element scope id cannot be adjusted for this entity.
	 */
	IScopeId adjustElementScopeId(final IScopeId sourceElementScopeId) throws IllegalArgumentException;

}
