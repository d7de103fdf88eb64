package com.beltavia.taxcloud.datamodel.exception;

/**
 * Exception class for when too many requests are coming in
 */
public class RequestRateExceededException extends DatamodelException {
    public RequestRateExceededException() {
        super(null);
    }
	
    public RequestRateExceededException(String msg) {
        super(msg);
    }
	
	/**
	 * The cooldown minutes become getParams()[0]; the message is only the prefix.
	 */
	public RequestRateExceededException(String msgPrefix, int coolDownInMins) {
		super(msgPrefix, coolDownInMins);
	}

}
