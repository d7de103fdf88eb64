package com.beltavia.core.consistency.api;

import com.beltavia.core.datamodel.DataModelLoader;

import java.io.IOException;

/**
 * Reads the consistency data model from a input stream.
 */
public interface ConsistencyDataReader {
	
	/**
	 * Reads the data.
	 * @param target The consistency data target.
	 * @param model The data model builder.
	 * @throws IOException Unable to read the data.
	 */
	void read(ConsistencyData target, DataModelLoader.ModelBuilder model) throws IOException;
}
