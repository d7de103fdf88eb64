/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): the base of its checked
 * exceptions, whose localized message is meant for the user (SzPrintJob shows it).
 */
package com.beltavia.efiling.api.error;

public abstract class AbstractMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	protected AbstractMessageException(String message, Throwable cause) {
		super(message, cause);
	}
}
