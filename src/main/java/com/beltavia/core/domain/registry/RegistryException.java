/*
 * Checked exception thrown by loading and name resolution; the two-argument constructor keeps the
 * underlying cause.
 */
package com.beltavia.core.domain.registry;

public class RegistryException extends Exception {

	private static final long serialVersionUID = 3283941323094683631L;

	public RegistryException(String message) {
		super(message);
	}

	public RegistryException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
