/*
 * Datamodel exception for going over a maximum count; the int constructor puts the limit in both
 * the message and params.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class DatamodelQuotaExceededException extends DatamodelException {
	public DatamodelQuotaExceededException(int max) {
        super("Max datamodels allowed: " + max, null, max);
    }
	public DatamodelQuotaExceededException(String msg) {
        super(msg);
    }
}
