/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): follows the upload of a
 * submission. onResult comes last: with the server's reference and time on success, with nulls
 * after onHttpError/onStatus reported a failure.
 */
package com.beltavia.efiling.client.model;

import java.util.Date;

public interface TransmissionListener {

	void onResult(String referenceId, Date timestamp);

	void onProgress(int step, String fileName);

	void onBytes(int transferredByteCount);

	/** @return true to stop the upload */
	boolean onCancelCheck(double percentage);

	boolean onHttpError(int httpError, String httpStatus);

	boolean onStatus(int statusCode, String statusMessage, boolean eligible);
}
