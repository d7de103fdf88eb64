/*
 * Collects status and HTTP error details while a declaration is sent, then onResult turns them
 * into a ResultStatus and notifies the declaration's shared lock to release the waiting send call.
 */
package com.beltavia.module.report.ch.etax;

import com.beltavia.efiling.client.model.TransmissionListener;
import com.beltavia.jtax.declaration.DeclarationInfo;
import com.beltavia.jtax.declaration.ResultStatus;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Listens responses from the tax server. */
public class ResponseListener implements TransmissionListener {

	private static final Logger LOGGER = LoggerFactory.getLogger(ResponseListener.class);

	private final Object lock;
	private int statusCode;
	private String statusMessage;
	private ResultStatus result = null;

	public ResponseListener(DeclarationInfo declaration) {
		lock = declaration.getValue();
	}

	@Override
	public void onResult(String referenceId, Date timestamp) {
		// A non-null reference id means success. Otherwise the code and message from onStatus or
		// onHttpError are used: for example, onHttpError(500, "x") alone gives code 0 and message
		// "HTTP Error [500] x". With neither set, the result stays null.
		if (referenceId != null) {
			LOGGER.info("Timestamp " + timestamp);
			result = new ResultStatus(referenceId, timestamp);
		} else {
			if (statusCode == 0 && statusMessage == null)
				result = null;
			else
				result = new ResultStatus(statusCode, statusMessage);
		}
		// Notifying after storing the result lets the woken sender read it.
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	@Override
	public void onProgress(int step, String fileName) {
		// DO NOTHING.
	}

	@Override
	public void onBytes(int transferredByteCount) {
		// DO NOTHING.
	}

	@Override
	public boolean onCancelCheck(double persentage) {
		// Always answers false to the client's cancel check.
		return false;
	}

	@Override
	public boolean onHttpError(int httpError, String httpStatus) {
		// Sets only the message; the status code keeps its previous value.
		this.statusMessage = "HTTP Error [" + httpError + "] " + httpStatus;
		return true;
	}

	@Override
	public boolean onStatus(int statusCode, String statusMessage, boolean eligible) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
		return true;
	}

	/** Returns result. */
	public ResultStatus getResult() {
		return result;
	}

	/** Returns status code. */
	public int getStatusCode() {
		return statusCode;
	}

	/** Returns status message. */
	public String getStatusMessage() {
		return statusMessage;
	}
	
}
