/*
 * Unchecked exception carrying a message and, through the two-argument constructor, an underlying
 * cause.
 */
package com.beltavia.core.importer.config;

public class ImportRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ImportRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public ImportRuntimeException(String msg) {
		super(msg);
	}
}
