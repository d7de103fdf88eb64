/*
 * Checked exception for a failed anchor model read; the JAXB unmarshaller wraps parser errors in
 * it, keeping their message and cause.
 */
package com.beltavia.core.attachments2.api;

public class AnchorModelUnmarshallingException extends Exception {
	private static final long serialVersionUID = 1L;

	public AnchorModelUnmarshallingException(String message, Throwable t) {
		super(message, t);
	}

	public AnchorModelUnmarshallingException(String string) {
		super(string);
	}

}
