package com.beltavia.jtax.declaration;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Either a success (reference and timestamp) or a failure (error code and message), fixed at
 * construction.
 */
public class ResultStatus {
	@SuppressWarnings("unused")
	private static final Logger logger = LoggerFactory.getLogger(ResultStatus.class.getName());

	private boolean failed;
	private int errorCode;
	private String errorMessage;
	private String reference;
	private Date timestamp;

	/**
	 * If you create this object with (reference, timestamp) this is a success result.
	 */
	public ResultStatus(String reference, Date timestamp) {
		this.reference = reference;
		this.timestamp = timestamp;
		// reset runs after the assignments, so a success result always has failed false, errorCode
		// -10000 and a null message.
		reset();
	}
	
	/**
	 * If you create this object with (errorCode, errorMessage), this is a failure result if errorMessage is not null.
	 */
	public ResultStatus(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		// A null errorMessage gives a non-failed result even with an error code, and its reference
		// and timestamp are null.
		this.failed = (errorMessage != null);
		this.reference = null;
		this.timestamp = null;
	}
	
	private void reset() {
		failed = false;
		errorCode = -10000;
		errorMessage = null;
	}

	public boolean isFailed() {
		return failed;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getReference() {
		return reference;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		if (isFailed()) {
			return "Error: " + getErrorMessage();
		} else {
			return "Success: " + getReference();
		}
	}
}
