package com.beltavia.core.attachment.anchors.definition.loader;

/**
 * Signals an exception thrown during loading of an anchor definition.
 */
public class LoaderException extends Exception {
	private static final long serialVersionUID = 1L;

	public LoaderException(String message) {
		super(message);
	}
	
	/**
	 * Keeps the underlying failure as the cause, preserving its stack trace.
	 */
	public LoaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
