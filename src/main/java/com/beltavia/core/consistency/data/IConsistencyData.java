package com.beltavia.core.consistency.data;

import java.io.IOException;
import java.util.Map;

/**
 * Data of a consistency model as a set of {@link IConsistencyItems} that have
 * the same root path.
 * 
 *
 */
public interface IConsistencyData {
	/**
	 * Get the actual domain id of this data model.
	 * 
	 * @return the domain id
	 */
	String getDomainId();

	/**
	 * Sets the current domain id to this data model. This is done when the data
	 * model is initialized.
	 * 
	 * @param id the domain id
	 */
	void setDomainId(String id);

	/**
	 * Returns the domain version for which the consistency data model was created.
	 * 
	 * @return the version
	 */
	Map<String, String> getVersion();

	/**
	 * Sets the domain version for which this consistency data model is created.
	 * 
	 * @param version the version
	 */
	void setVersion(Map<String, String> version);

	/**
	 * Get the items on a certain path
	 * @param path the path
	 * @return the items
	 */
	IConsistencyItems getDataItems(String path);

	/**
	 * Clears all data items on this consistency data Id.
	 */
	void clear();

	/**
	 * Writes the consistency data with a writer.
	 * 
	 * @param writer the writer
	 * @throws IOException
	 */
	void writeTo(IConsistencyDataWriter writer) throws IOException;

	/**
	 * Clone the consistency data
	 * 
	 * @return the clone
	 */
	IConsistencyData clone();
}
