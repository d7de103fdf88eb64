package com.beltavia.core.consistency.data;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

/**
 * Can write consistency data items to a stream.
 * 
 *
 */
public interface IConsistencyDataWriter extends Closeable {
	/**
	 * Opens the domain data
	 * 
	 * @throws IOException
	 */
	void openDomain() throws IOException;
	
	/**
	 * Closes the domain data
	 * 
	 * @throws IOException
	 */
	void closeDomain() throws IOException;
	
	/**
	 * Write domain id 
	 * @param id the id
	 * @throws IOException
	 */
	void writeDomainId( String id ) throws IOException;
	
	/**
	 * Write domain version
	 * 
	 * @param version the version
	 * @throws IOException
	 */
	void writeVersion( Map<String, String> version ) throws IOException;
	
	/**
	 * Opens a block of consistency items on a certain path
	 * @param path the path
	 * @throws IOException
	 */
	void openItems( String path ) throws IOException;

	/**
	 * Closes a block of consistency items on a certain path
	 * @throws IOException
	 */
	void closeItems() throws IOException;

	/**
	 * Writes a data item
	 * 
	 * @param item the data item
	 * @throws IOException
	 */
	void writeDataItem( IConsistencyDataItem item ) throws IOException;
}
