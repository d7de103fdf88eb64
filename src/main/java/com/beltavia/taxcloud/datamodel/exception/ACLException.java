/*
 * Unchecked exception named for ACL failures, built from a message and, in one constructor, the
 * causing throwable.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class ACLException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ACLException(String message, Throwable cause) {
		super(message, cause);
	}
	public ACLException(String message) {
        super(message);
    }
}
