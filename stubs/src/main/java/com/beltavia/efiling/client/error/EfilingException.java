/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): a submission could not
 * be built or sent.
 */
package com.beltavia.efiling.client.error;

import com.beltavia.efiling.api.error.AbstractMessageException;

public class EfilingException extends AbstractMessageException {

	private static final long serialVersionUID = 1L;

	public EfilingException(String message, Throwable cause) {
		super(message, cause);
	}
}
