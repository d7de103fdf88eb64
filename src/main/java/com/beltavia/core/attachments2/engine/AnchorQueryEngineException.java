/*
 * Unchecked exception the query engine throws when an expression cannot be parsed or a processing
 * profile is unknown.
 */
package com.beltavia.core.attachments2.engine;

public class AnchorQueryEngineException extends RuntimeException {
	public AnchorQueryEngineException(String message, Throwable cause) {
		super(message, cause);
	}

	public AnchorQueryEngineException(String message) {
		super(message);
	}
}
