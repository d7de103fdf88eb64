package com.beltavia.core.consistency.api;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

/**
 * Stream implementation to write a versioned data stream for a node.
 */
public interface ConsistencyDataWriter extends Closeable {

	/**
	 * Starts the data block
	 * @throws IOException Unable to begin data block.
	 * @see {@link ConsistencyDataWriter#endData()}
	 */
	void beginData() throws IOException;
	
	/**
	 * Closes the data block
	 * @throws IOException Unable to finish data block.
	 * @see {@link ConsistencyDataWriter#beginData()}
	 */
	void endData() throws IOException;
	
	/**
	 * Writes the path of the agent.
	 * @param path The path.
	 * @throws IOException Unable to write the path.
	 */
	void writePath(String path) throws IOException;
	
	/**
	 * Writes the additional properties.
	 * @param properties The additional properties.
	 * @throws IOException Unable to write the requested properties.
	 */
	void writeProperties(Map<String, String> properties) throws IOException;
	
	/**
	 * Starts the items map
	 * @param path The path of the consistency topic.
	 * @throws IOException Unable to begin items block.
	 * @see {@link ConsistencyDataWriter#endItems()}
	 */
	void beginItems(String path) throws IOException;
	
	/**
	 * Ends the items map.
	 * @throws IOException Unable to finish the items block.
	 * @see {@link ConsistencyDataWriter#beginItems(String)}
	 */
	void endItems() throws IOException;
	
	/**
	 * Writes an item into the consistency data
	 * @param item the item to write
	 * @throws IOException Unable to write the item.
	 */
	void writeItem(DataItem item) throws IOException;
}
