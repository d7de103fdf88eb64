package com.beltavia.taxcloud.datamodel.exception;

/**
 * Exception class for an accession that is not there
 */
public class NoSuchItemException extends DatamodelException {
	private static final long serialVersionUID = 1L;
	
	public NoSuchItemException(String msg, Throwable cause) {
		super(msg, cause);
		
	}
	
	public NoSuchItemException(String msg) {
		super(msg);
		
	}
	
	/**
	 * The message is null here; the cause is kept and params stay empty.
	 */
	public NoSuchItemException(Throwable cause) {
		super(null, cause);
	}


}
