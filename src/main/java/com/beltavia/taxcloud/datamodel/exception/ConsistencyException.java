/*
 * Unchecked exception that carries only a message, with no cause or extra data.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class ConsistencyException extends RuntimeException {
	public ConsistencyException(String msg) {

		super(msg);

	}

}
