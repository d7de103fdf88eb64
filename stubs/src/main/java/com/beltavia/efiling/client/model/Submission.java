/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): the head data of a
 * submission and its main document (the declaration PDF).
 */
package com.beltavia.efiling.client.model;

public class Submission {

	private final String calendarYear;
	private final String tin;
	private final int formCode;
	private final String businessNumber;
	private final String barcode;
	private final AttachmentContent document;

	public Submission(String calendarYear, String tin, int formCode, String businessNumber, String barcode,
			AttachmentContent document) {
		this.calendarYear = calendarYear;
		this.tin = tin;
		this.formCode = formCode;
		this.businessNumber = businessNumber;
		this.barcode = barcode;
		this.document = document;
	}

	public String getCalendarYear() {
		return calendarYear;
	}

	public String getTin() {
		return tin;
	}

	public int getFormCode() {
		return formCode;
	}

	public String getBusinessNumber() {
		return businessNumber;
	}

	public String getBarcode() {
		return barcode;
	}

	public AttachmentContent getDocument() {
		return document;
	}
}
