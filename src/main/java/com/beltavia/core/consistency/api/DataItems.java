package com.beltavia.core.consistency.api;

import com.beltavia.core.datamodel.Node;

import java.io.IOException;
import java.util.Set;

/**
 * A map or list of data items related to one consistency topic.
 */
public interface DataItems {
	/**
	 * Gets the path of the affected consistency topic.
	 * @return The consistency topic path.
	 */
	String getPath();
	
	/**
	 * Checks if an item exists or not
	 * @param scopeId The scope id for the data item.
	 * @return TRUE, if the data item exists, otherwise FALSE.
	 */
	boolean containsScopeId(Node scopeId);
	
	/**
	 * Gets a data item in one writable object.
	 * @param scopeId The scope where the data item belongs to.
	 * @return The data item for the specified scope id.
	 */
	DataItem getItem(Node scopeId);
	
	/**
	 * Gets the scope ids of all data items.
	 * @return Read-only set of scope ids.
	 */
	Set<Node> getScopeIds();
	
	/**
	 * Removes a data item from this map.
	 * @param scopeId The target scope id.
	 * @return TRUE, if the map contained an item which has been removed, FALSE otherwise.
	 */
	boolean removeItem(Node scopeId);
	
	/**
	 * Writes all items into the data writer
	 * @param writer The consistency data writer.
	 * @throws IOException data items cannot be written.
	 */
	void write(ConsistencyDataWriter writer) throws IOException;
}
