/*
 * Base unchecked exception for the datamodel errors, keeping a params array beside the message and
 * the optional cause.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class DatamodelException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private Object[] params;
	
	/**
	 * Returns the stored array itself, not a copy; it is empty when the caller passed no params.
	 */
	public Object[] getParams() {
		return params;
	}

	public DatamodelException(String message, Throwable cause, Object... params) {
		super(message, cause);
		this.params = params;
	}
	
	public DatamodelException(String message, Object... params) {
		super(message);
		this.params = params;
	} 
	
}
