/*
 * Unchecked exception taking a message and, in one constructor, the causing throwable.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class WrappedIOException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	public WrappedIOException(String msg, Throwable e) {
		super(msg, e);
	}
	public WrappedIOException(String msg) {
		super(msg);
	}
}
