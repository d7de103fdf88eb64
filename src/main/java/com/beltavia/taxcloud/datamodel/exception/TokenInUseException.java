package com.beltavia.taxcloud.datamodel.exception;

/**
 * Exception class for a token in use
 */
public class TokenInUseException extends DatamodelException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The default constructor uses a fixed message; params stay empty either way.
	 */
	public TokenInUseException() {
		super("Token in use");
	}
	
	public TokenInUseException(String msg) {
		super(msg);
	}
}
