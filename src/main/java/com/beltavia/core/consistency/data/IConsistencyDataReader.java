package com.beltavia.core.consistency.data;

import com.beltavia.core.datamodel.IDataModelReader;

import java.io.IOException;

/**
 * Reads consistency data from a stream
 * 
 *
 */
public interface IConsistencyDataReader {
	/**
	 * Consumes data from a stream.
	 * 
	 * @param consistencyData where the data gets read to
	 * @param dataModel       the data model to create {@link IScopeId}s
	 * @throws IOException if any I/O errors happen
	 */
	void read(IConsistencyData consistencyData, IDataModelReader.IReadableDataModel dataModel) throws IOException;
}
