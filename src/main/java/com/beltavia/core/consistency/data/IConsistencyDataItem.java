package com.beltavia.core.consistency.data;

import com.beltavia.core.datamodel.IScopeId;

import java.io.IOException;

/**
 * Contains data that describes the current state of one {@link IConsistencyCase} in 
 * the context of one {@link IDataItem}
 * 
 *
 */
public interface IConsistencyDataItem {
	/**
	 * Returns the scope Id the item refers to.
	 * 
	 * @return the scope id
	 */
	IScopeId getScopeId();
	
	/**
	 * Is the actual case active?
	 *
	 * @return true, if active
	 */
	boolean isActive();

	/**
	 * Update the active state of this item
	 * @param active the new state
	 * @return true, if the state was different from previous state
	 */
	boolean updateActive( boolean active );
	
	/**
	 * Is the actual case valid?
	 *
	 * @return true, if valid
	 */
	Boolean getValid();

	/**
	 * Update the actual validity of this item
	 * @param valid the new validity
	 * @return true, if the validity was different from previous validity
	 */
	boolean updateValid( Boolean valid );

	/**
	 * Returns the actual sort key of the item.
	 * 
	 * @return the actual sort key
	 */
	String getSortKey();
	
	/**
	 * Update the actual sort key of this item
	 * 
	 * @param sortKey the new sort key
	 * @return true, if the sort key was different from previous sort key
	 */
	boolean updateSortKey( String sortKey );
	
	/**
	 * Writes this data item to a writer
	 * @param writer the writer
	 * @throws IOException if some kind of I/O errors happen during writing
	 */
	void writeTo( IConsistencyDataWriter writer ) throws IOException;
}
