/*
 * Unchecked exception the binary reader throws for unsupported versions, unknown tags, bad lengths
 * and premature end of stream.
 */
package com.beltavia.core.consistency.impl;

/**
 * Signals problems during consistency data access.
 */
public class ConsistencyException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ConsistencyException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConsistencyException(String message) {
		super(message);
	}

	public ConsistencyException(Throwable cause) {
		super(cause);
	}
}
