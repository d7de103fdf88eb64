package com.beltavia.core.consistency.api;

import com.beltavia.core.datamodel.Node;

import java.io.IOException;

/**
 * A single consistency data item for one agent.
 */
public interface DataItem {
	
	/**
	 * The scope identifies the deployment to which the
	 * consistency data item is related.
	 * @return The scope id.
	 */
	Node getScopeId();
	
	/**
	 * Whether the agent is active or not.
	 * @return TRUE, if agents is active.
	 */
	boolean isActive();
	
	/**
	 * Sets the new active state for the agent
	 * @param active the state to set
	 * @return modified state flag
	 */
	boolean setActive(boolean active);
	
	/**
	 * Returns the valid flag of the agent.
	 * @return the valid flag or <code>null</code> if the valid flag was not set.
	 */ 
	Boolean getValid();
	
	/**
	 * Set the validity of the agent.
	 * @param valid The new state to set.
	 * @return modified state flag
	 */
	boolean setValid(Boolean valid);
	
	/**
	 * Gets the natural sort key for this node. The natural sort key is a
	 * string that can be sorted in the natural order.
	 * @return The sort key or <code>null</code> if there is no sort key.
	 */
	String getSortKey();
	
	/**
	 * Sets the natural sort key for this node.
	 * @param sortKey The sort key or <code>null</code>
	 * @return if sort key changed
	 */
	boolean setSortKey(String sortKey);
	
	/**
	 * Writes the complete data into the writer
	 * @param writer The output stream.
	 * @throws IOException Unable to complete writing operation.
	 */
	void write(ConsistencyDataWriter writer) throws IOException;
}
