package com.beltavia.core.consistency.api;

import java.io.IOException;
import java.util.Map;

/**
 * This represents the complete consistency data model for one agent. 
 */
public interface ConsistencyData {
	
	/**
	 * Gets the path the represented agent.
	 * @return The path that is represented.
	 */
	String getPath();
	
	/**
	 * Sets the path which is represented by the data
	 * @param path The path to set.
	 */
	void setPath(String path);
	
	/**
	 * The additional agent specific properties.
	 * @return Read-only properties.
	 */
	Map<String, String> getProperties();
	
	/**
	 * Sets new additional properties sets.
	 * @param properties The new properties set.
	 */
	void setProperties(Map<String, String> properties);

	/**
	 * Get the data items for the specified consistency topic
	 * @param path The consistency topic path.
	 * @return The collection of data items forech scope with the consistency topic.
	 */
	DataItems getItems(String path);
	
	/**
	 * Removes all data items
	 */
	void clear();
	
	/**
	 * Writes the complete data into the writer
	 * @param writer The output stream.
	 * @throws IOException Unable to complete writing operation.
	 */
	void write(ConsistencyDataWriter writer) throws IOException;
	
	/**
     * Creates a copy of the consistency data object.
     * @return Copy of the object.
     */
    ConsistencyData copy();
}
