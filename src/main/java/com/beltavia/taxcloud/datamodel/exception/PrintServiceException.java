/*
 * Datamodel exception whose two constructors pass the message, the optional cause and the params
 * straight to DatamodelException and add nothing else.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class PrintServiceException extends DatamodelException {
	
	private static final long serialVersionUID = 1L;

	public PrintServiceException(String string, Throwable cause, Object... params) {
		super(string, cause, params);
	}
	
	public PrintServiceException(String message, Object... params) {
		super(message, params);
	}
}
