/*
 * Stand-in for the print service's outside data model (com.beltavia.print.model, not served by any
 * registry): what a submission check hands back - the barcode hash, the submission id, its time
 * and the content type and file name of the XML written.
 */
package com.beltavia.print.model;

import java.util.Date;

public class DebugInfo {

	private String barcodeHash;
	private Date timestamp;
	private String submissionId;
	private String contentType;
	private String fileName;

	public String getBarcodeHash() {
		return barcodeHash;
	}

	public void setBarcodeHash(String barcodeHash) {
		this.barcodeHash = barcodeHash;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public String getSubmissionId() {
		return submissionId;
	}

	public void setSubmissionId(String submissionId) {
		this.submissionId = submissionId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
