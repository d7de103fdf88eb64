package com.beltavia.taxcloud.datamodel.exception;

/**
 * Exception class for a content size that violates our size limitations
 */
public class EntityTooLargeException extends IllegalArgumentException {
	private final long allowedSize;
	private final long currentSize;
	
	/**
	 * No message is set; read the sizes via the getters. Extends IllegalArgumentException, not
	 * DatamodelException.
	 */
	public EntityTooLargeException(long allowedSize, long currentSize) {
		this.allowedSize = allowedSize;
		this.currentSize = currentSize;
	}
	
	public long getAllowedSize() {
		return allowedSize;
	}
	
	public long getCurrentSize() {
		return currentSize;
	}
}
