package com.beltavia.taxcloud.datamodel.exception;

/**
 * Exception class for a datamodel that was required but not loaded 
 */
public class DatamodelNotLoadedException extends DatamodelException {
	    /**
	     * Message only; getParams returns an empty array and there is no cause.
	     */
	    public DatamodelNotLoadedException(String message) {
	        super(message);
	    }
}
