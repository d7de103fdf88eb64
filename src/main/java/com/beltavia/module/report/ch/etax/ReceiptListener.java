/*
 * Stores the receipt id or error reported by the e-filing client and wakes the thread waiting in
 * the declaration's receipt call by notifying the declaration's shared lock.
 */
package com.beltavia.module.report.ch.etax;

import com.beltavia.efiling.client.model.ReceiptCallback;
import com.beltavia.jtax.declaration.DeclarationInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Listener for receiving the receipt from the server. */
public class ReceiptListener implements ReceiptCallback {

	private static final Logger LOGGER = LoggerFactory.getLogger(ReceiptListener.class);

	private final Object lock;
	private String receiptId;
	private int errorCode;
	private String errorMessage;

	/** Constructor. */
	public ReceiptListener(DeclarationInfo declaration) {
		// Must be the same object the declaration waits on, so it is taken from getValue.
		lock = declaration.getValue();
	}

	@Override
	public void setReceiptId(String receiptId) {
		// The id is stored before the notify, so the woken thread can read it.
		this.receiptId = receiptId;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public String getReceiptId() {
		return receiptId;
	}

	@Override
	public void setError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
