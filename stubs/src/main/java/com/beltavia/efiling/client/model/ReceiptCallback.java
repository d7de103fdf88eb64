/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): receives the filing
 * server's receipt for a sent submission, or the error of asking for it.
 */
package com.beltavia.efiling.client.model;

public interface ReceiptCallback {

	void setReceiptId(String receiptId);

	void setError(int errorCode, String errorMessage);
}
