/*
 * Checked exception for import config lookup and resolution failures, with an optional underlying
 * cause.
 */
package com.beltavia.core.data.model.importer;

public class ImportConfigRegistryException extends Exception {
	private static final long serialVersionUID = 1L;

	public ImportConfigRegistryException(String message) {
		super(message);
	}

	public ImportConfigRegistryException(String message, Throwable cause) {
		super(message, cause);
	}
}
