/*
 * Mutable settings for one transfer: delivery mode, deadline, ids, display data, copies, flags,
 * tolerance and a free property map, each with a getter and setter. buildStatusInfo flattens the
 * attached transfer status into a map of named values, falling back to the deadline for the last
 * transfer time. The transfer status must therefore be set before buildStatusInfo is called.
 */
package com.beltavia.jtax.declaration;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a transfer.
 *
 */
public class TransferSettings {
	/**
	 * The field that holds this mode starts as null, and nothing here chooses a default.
	 */
	public enum DeliveryMode {
		WITH_RECEIPT,
		TIME_LIMITED,
		OFFICIAL_PRINT,
	}
	
	/**
	 * Delivery mode. 
	 */
	private DeliveryMode mode;
	
	private boolean receiptRequired;

	/**
	 * Deadline.
	 */
	private Date deadline;
	
	/**
	 * Transfer id.
	 */
	private String transferId;
	
	/**
	 * Id of the last transfer. 
	 */
	private String lastTransferId;
	
	/**
	 * Name of recipient for display.
	 */
	private String recipient;
	
	/**
	 * Names of attachments for display.
	 */
	private String[] attachments;
	
	/**
	 * Number of official printouts.
	 */
	private int copies;
	
	private boolean flagged;

	private boolean urgent;

	/**
	 * buildStatusInfo does not use this field; it reads its tolerance values from the status
	 * object instead.
	 */
	private int toleranceHours;
	
	private TransferStatusInfo transferStatus;
	
	/**
	 * Starts as an empty mutable map. getProperties hands out this same map, and setProperties
	 * replaces it, with null accepted as well.
	 */
	private Map<String, Object> properties = new HashMap<String, Object>();
	
	public TransferSettings() {
	}

	public DeliveryMode getMode() {
		return mode;
	}

	public void setMode(DeliveryMode mode) {
		this.mode = mode;
	}

	public boolean getReceiptRequired() {
		return receiptRequired;
	}

	public void setReceiptRequired(boolean receiptRequired) {
		this.receiptRequired = receiptRequired;
	}

	public Date getDeadline() {
		return deadline;
	}

	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public String getTransferId() {
		return transferId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it are visible here.
	 */
	public String[] getAttachments() {
		return attachments;
	}

	public void setAttachments(String[] attachments) {
		this.attachments = attachments;
	}

	public int getCopies() {
		return copies;
	}
	
	public void setCopies(int copies) {
		this.copies = copies;
	}
	
	public boolean isFlagged() {
		return flagged;
	}
	
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
	
	public String getLastTransferId() {
		return lastTransferId;
	}

	public void setLastTransferId(String lastTransferId) {
		this.lastTransferId = lastTransferId;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}

	public int getToleranceHours() {
		return toleranceHours;
	}

	public void setToleranceHours(int toleranceHours) {
		this.toleranceHours = toleranceHours;
	}

	public boolean isUrgent() {
		return urgent;
	}

	public void setUrgent(boolean urgent) {
		this.urgent = urgent;
	}
	
	public TransferStatusInfo getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(TransferStatusInfo transferStatus) {
		this.transferStatus = transferStatus;
	}

	/**
	 * transferStatus must be non-null, otherwise the first call on it throws a
	 * NullPointerException.
	 */
	public Map<String, Object> buildStatusInfo() {
		Map<String, Object> si = new HashMap<String, Object>();
		
		si.put("TransferStatusInfo_FirstTransfer", transferStatus.getFirstTransfer());
		// When the status has no last transfer, the deadline is used instead. Both may be null,
		// and HashMap accepts null values.
		si.put("TransferStatusInfo_LastTransfer", (transferStatus.getLastTransfer() != null) ? transferStatus.getLastTransfer() : getDeadline());
		// Encodes the mode as an integer: 0 for FROM_FIRST_SUBMISSION and 1 for any other mode,
		// including null.
		si.put("TransferStatusInfo_Mode", (transferStatus.getMode() == TransferStatusInfo.TransferMode.FROM_FIRST_SUBMISSION) ? 0 : 1);
		si.put("TransferStatusInfo_ToleranceHoursConfigured", transferStatus.getToleranceHoursConfigured());
		si.put("TransferStatusInfo_ToleranceHoursLeft", transferStatus.getToleranceHoursLeft());
		si.put("TransferStatusInfo_LatestTransferAt", transferStatus.getLatestTransferAt());
		
		return si;
	}
	
}
