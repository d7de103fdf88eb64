package com.beltavia.core.domain;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;

/**
 * Elements are addressed both by index and by scope id. Every change takes a Propagation, so
 * implementations can tell user edits from model adjustments.
 */
public interface IDomainArrayEntity extends IDomainParentEntity {

	/**
	 * Inserts a new element at the specific index and copy the data specified by scopeId into the new element.
	 * <p />
	 * All elements with a higher index get moved towards the end of the list.
	 * <p />
	 *
	 * @param dataContext data context to use
	 * @param index index where to insert the new scope id
	 * @param scopeId scope id of source
	 */
	boolean insertElementScope(IDataContext dataContext, int index, final IScopeId scopeId, Propagation propagation);

	/**
	 * Inserts a new element at the specific index.
	 * <p />
	 * All elements with a higher index get moved towards the end of the list.
	 * <p />
	 *
	 * @param dataContext data context to use
	 * @param index index where to insert the new scope id
	 */
	IScopeId insertNewElementScope(IDataContext dataContext, int index, Propagation propagation);

	/**
	 * Removes the scope from the index position.
	 *
	 * @param dataContext data context to use
	 * @param index index of the element to remove
	 */
	void removeElementScope(IDataContext dataContext, int index, Propagation propagation);
	
	/**
	 * Removes the scope from the scopeId object, if this entity is a instance of the array config.
	 *
	 * @param dataContext data context to use
	 * @param scopeId scope id of the array config element to remove
	 */
	void removeElementScope(IDataContext dataContext, IScopeId scopeId, Propagation propagation);

	/**
	 * Move the element with the scope id 'scopeId' to index 'newIndex', and keep the order of the rest.
	 * <p />
	 * @return true if the move was successful.
	 */
	boolean moveElementScope(IDataContext dataContext, final IScopeId scopeId, final int newIndex, Propagation propagation);

	/**
	 * Both the query and the update take a data context, so the fixed state is read and written
	 * through that context rather than held on the entity.
	 */
	boolean isEntryFixed(IDataContext dataContext);

	void updateEntryFixed(IDataContext dataContext, boolean fixed);
}
