/*
 * Unchecked exception for data model import failures, carrying a message and optionally the
 * underlying cause.
 */
package com.beltavia.core.data.model.importer;

public class DataModelImportException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public DataModelImportException(String message, Throwable cause) {
		super(message, cause);
	}

	public DataModelImportException(String message) {
		super(message);
	}
}
