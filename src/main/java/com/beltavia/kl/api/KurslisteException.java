/*
 * Unchecked exception for Kursliste failures; its constructors pass message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package com.beltavia.kl.api;

@SuppressWarnings("PMD.CyclomaticComplexity")
public class KurslisteException extends RuntimeException {
	private static final long serialVersionUID=1L;

	public KurslisteException(String message, Throwable cause) {
		super(message, cause);
	}

	public KurslisteException(String message) {
		super(message);
	}

	public KurslisteException(Throwable cause) {
		super(cause);
	}

}
