/*
 * Unchecked exception that carries only a message about a failed preparation step, with no cause
 * attached.
 */
package com.beltavia.common.api.error;

/**
 * A step that prepares data for further processing (e.g. the e-filing upload) failed; the message
 * says what failed. Unchecked: callers such as the upload session let it pass to their caller.
 */
public class ProcessingException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ProcessingException(String message) {
		super(message);
	}
}
