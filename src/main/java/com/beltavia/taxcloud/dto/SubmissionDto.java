/*
 * Mutable record of a single submission. It holds the data model it belongs to, the submission and
 * attachments modes, timestamps, blob references for the declaration, attachments and receipt,
 * status and error details, and a free-form metadata map. It has only plain accessors, with no
 * validation or logic of its own.
 */
package com.beltavia.taxcloud.dto;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SubmissionDto {

	/**
	 * Kept apart from submissionId below; each has its own accessor pair and the two are never
	 * tied together here.
	 */
	private String id;
	private String dataModelId;
	private String submissionMode;
	/**
	 * The field and its accessors keep this spelling, so any bean-property or serialized name
	 * derived from them uses it too.
	 */
	private boolean attchmentsSubmitted;
	private String attachmentsMode;
	private Date submissionTimestamp;
	/**
	 * Stored as given; nothing in this class compares it with submissionTimestamp or with the
	 * current time.
	 */
	private Date openUntil;
	private String submissionId;
	private String hashCodeOfBarcodeContent;
	/**
	 * A primitive int, so it reads 0 until it is set and can never be null.
	 */
	private int submissionsCount;
	/**
	 * This field and the two below hold only identifiers of stored blobs, not their content.
	 */
	private String submittedDeclarationBlobId;
	private String submittedAttachmentsBlobId;
	private String submissionReceiptBlobId;
	/**
	 * status, errorMessage and errorType are free strings with no allowed set enforced here.
	 */
	private String status;
	private String errorMessage;
	private String errorType;
	/**
	 * Starts as an empty HashMap, so callers can put entries without creating a map first.
	 */
	private Map<String, Object> metaData = new HashMap<>();
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDataModelId() {
		return dataModelId;
	}
	public void setDataModelId(String dataModelId) {
		this.dataModelId = dataModelId;
	}
	public String getSubmissionMode() {
		return submissionMode;
	}
	public void setSubmissionMode(String submissionMode) {
		this.submissionMode = submissionMode;
	}
	public boolean isAttchmentsSubmitted() {
		return attchmentsSubmitted;
	}
	public void setAttchmentsSubmitted(boolean attchmentsSubmitted) {
		this.attchmentsSubmitted = attchmentsSubmitted;
	}
	public String getAttachmentsMode() {
		return attachmentsMode;
	}
	public void setAttachmentsMode(String attachmentsMode) {
		this.attachmentsMode = attachmentsMode;
	}
	public Date getSubmissionTimestamp() {
		return submissionTimestamp;
	}
	public void setSubmissionTimestamp(Date submissionTimestamp) {
		this.submissionTimestamp = submissionTimestamp;
	}
	public Date getOpenUntil() {
		return openUntil;
	}
	public void setOpenUntil(Date openUntil) {
		this.openUntil = openUntil;
	}
	public String getSubmissionId() {
		return submissionId;
	}
	public void setSubmissionId(String submissionId) {
		this.submissionId = submissionId;
	}
	public String getHashCodeOfBarcodeContent() {
		return hashCodeOfBarcodeContent;
	}
	public void setHashCodeOfBarcodeContent(String hashCodeOfBarcodeContent) {
		this.hashCodeOfBarcodeContent = hashCodeOfBarcodeContent;
	}
	public int getSubmissionsCount() {
		return submissionsCount;
	}
	public void setSubmissionsCount(int submissionsCount) {
		this.submissionsCount = submissionsCount;
	}
	public String getSubmittedDeclarationBlobId() {
		return submittedDeclarationBlobId;
	}
	public void setSubmittedDeclarationBlobId(String submittedDeclarationBlobId) {
		this.submittedDeclarationBlobId = submittedDeclarationBlobId;
	}
	public String getSubmittedAttachmentsBlobId() {
		return submittedAttachmentsBlobId;
	}
	public void setSubmittedAttachmentsBlobId(String submittedAttachmentsBlobId) {
		this.submittedAttachmentsBlobId = submittedAttachmentsBlobId;
	}
	public String getSubmissionReceiptBlobId() {
		return submissionReceiptBlobId;
	}
	public void setSubmissionReceiptBlobId(String submissionReceiptBlobId) {
		this.submissionReceiptBlobId = submissionReceiptBlobId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getErrorType() {
		return errorType;
	}
	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}
	/**
	 * Returns the live map rather than a copy, so changes made by the caller are seen by this
	 * object. After setMetaData(null) it returns null.
	 */
	public Map<String, Object> getMetaData() {
		return metaData;
	}
	public void setMetaData(Map<String, Object> metaData) {
		this.metaData = metaData;
	}
}
