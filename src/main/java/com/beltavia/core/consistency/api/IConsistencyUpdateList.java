package com.beltavia.core.consistency.api;

import com.beltavia.core.consistency.data.IConsistencyDataId;

import java.util.Set;

/**
 * Collects all consistency data items that have been updated during
 * an update cycle of the consistency model.
 * 
 *
 */
public interface IConsistencyUpdateList {
	/**
	 * Adds an item to the update list.
	 * 
	 * @param item the item to be added
	 */
	void addUpdate( IConsistencyDataId item );
	
	/**
	 * Returns the update items
	 * 
	 * @return the items
	 */
	Set<IConsistencyDataId> getUpdates();
	
	/**
	 * Adds an item to the removed list.
	 * 
	 * @param item the item to be added
	 */
	void addRemoved( IConsistencyDataId item );

	/**
	 * Returns the removed items
	 * 
	 * @return the removed items
	 */
	Set<IConsistencyDataId> getRemoved();

	/**
	 * Clears the update list
	 */
	void clear();
}
