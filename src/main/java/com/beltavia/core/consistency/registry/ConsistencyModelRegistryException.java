/*
 * Checked exception for consistency model lookup, unmarshalling and loading failures, optionally
 * carrying the underlying cause.
 */
package com.beltavia.core.consistency.registry;

public class ConsistencyModelRegistryException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConsistencyModelRegistryException(String message) {
		super(message);
	}

	public ConsistencyModelRegistryException(String message, Throwable cause) {
		super(message, cause);
	}
}
