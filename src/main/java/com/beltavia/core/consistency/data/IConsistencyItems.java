package com.beltavia.core.consistency.data;

import com.beltavia.core.datamodel.IScopeId;

import java.io.IOException;
import java.util.Set;

/**
 * Groups all consistency items that belong to one provided
 * root model path.
 * 
 *
 */
public interface IConsistencyItems {
	/**
	 * Get the root path of these items.
	 * 
	 * @return the root path
	 */
	String getPath();
	
	/**
	 * Determines for a data item if it has been configured in the consistency model
	 * to be taken care of.
	 * 
	 * @param id the data id to check for
	 * @return true, if this data item is managed
	 */
	boolean hasItem( IScopeId id );
	
	/**
	 * Returns or creates the consistency data item object for one contained data item.
	 * 
	 * @param id the item id
	 * @return the consistency data item
	 */
	IConsistencyDataItem getItem( IScopeId id );
	
	/**
	 * Deletes a consistency data item from items.
	 * 
	 * @param id the data id
	 * @return true, if the item was actually managed by this instance
	 */
	boolean deleteItem( IScopeId id );
	
	/**
	 * Returns the ids of all consistency data items
	 * 
	 * @return the items
	 */
	Set<IScopeId> getItemIds();
	
	/**
	 * Writes itself to a writer
	 * 
	 * @param writer the writer
	 * @throws IOException
	 */
	void writeTo( IConsistencyDataWriter writer ) throws IOException;
}
