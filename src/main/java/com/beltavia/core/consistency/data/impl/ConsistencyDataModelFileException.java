/*
 * Unchecked error raised by BinaryConsistencyDataReader for malformed or truncated input, such as
 * unknown tags, bad string lengths or a newer protocol.
 */
package com.beltavia.core.consistency.data.impl;

public class ConsistencyDataModelFileException extends RuntimeException {
    private static final long serialVersionUID = 1L;

	public ConsistencyDataModelFileException(String message, Throwable cause) {
	    super(message, cause);
    }

	public ConsistencyDataModelFileException(String message) {
	    super(message);
    }

	public ConsistencyDataModelFileException(Throwable cause) {
	    super(cause);
    }
}
