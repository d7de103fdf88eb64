/*
 * Unchecked exception the CSV reader throws when the order of records or a column count does not
 * fit the expected layout.
 */
package com.beltavia.core.datamodel.impl;

public class DataModelFileException extends RuntimeException {

	public DataModelFileException(String message, Throwable cause) {
		super(message, cause);
	}

	public DataModelFileException(String message) {
		super(message);
	}

	public DataModelFileException(Throwable cause) {
		super(cause);
	}

}
