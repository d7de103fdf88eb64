/*
 * Datamodel exception that always takes both a message and a cause; its params array is left
 * empty.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class DatamodelDeserializationException extends DatamodelException {
	private static final long serialVersionUID = 1L;
	
	public DatamodelDeserializationException(String message, Throwable cause) {
		super(message, cause);
	}

}
