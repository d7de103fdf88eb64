/*
 * Signals a rejected email address; it carries only a message, passes it on to MailException, and
 * is declared by MailServiceApi.validateEmail.
 */
package com.beltavia.mail.api;

public class InvalidEmailAddressException extends MailException {
	/////////////////////////////
	// Constants
	/////////////////////////////

	private static final long serialVersionUID = 1L;

	/////////////////////////////
	// Constructors
	/////////////////////////////

	/**
	 * Constructor.
	 *
	 * @param message
	 *            arbitrary string
	 */
	public InvalidEmailAddressException(String message) {
		super(message);
	}

}
