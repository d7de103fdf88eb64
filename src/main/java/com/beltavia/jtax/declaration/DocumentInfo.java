/*
 * A plain mutable holder for a document's owner name, title, number, date and description, with
 * one getter and setter per field and no validation or defaults, so each field stays null until it
 * is set.
 */
package com.beltavia.jtax.declaration;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentInfo {
	private static final Logger logger = LoggerFactory.getLogger(DocumentInfo.class);

	private String ownerName;
	private String documentTitle;
	private String documentNumber;
	/**
	 * The Date is stored and returned as the same instance, so changes a caller makes to the
	 * object it passed in or received also show up here.
	 */
	private Date date;
	private String description;

	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getDocumentTitle() {
		return documentTitle;
	}
	public void setDocumentTitle(String documentTitle) {
		this.documentTitle = documentTitle;
	}
	public String getDocumentNumber() {
		return documentNumber;
	}
	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
