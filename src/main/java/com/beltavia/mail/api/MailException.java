/*
 * A checked exception that carries only a message and no cause, so callers must catch or declare
 * it.
 */
package com.beltavia.mail.api;

/**
 * Thrown by MailServiceApi when a mail cannot be sent or an address is refused.
 */
public class MailException extends Exception {

	private static final long serialVersionUID = 1L;

	public MailException(String message) {
		super(message);
	}
}
