/*
 * Maps numeric submission result codes to German messages for the user; only the technical-fault
 * message includes the caller's error code.
 */
package com.beltavia.tax.submission2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubmissionMessages {
    private static final Logger logger = LoggerFactory.getLogger(SubmissionMessages.class);

    public static final int CODE_ALREADY_SUBMITTED = 3;
    public static final int CODE_VALIDATION_FAILED = 21;
    public static final int CODE_BACKEND_UNAVAILABLE = 25;

    public static final int CODE_TECHNICAL_FAULT = -1;

    /**
     * Known codes return a fixed text, and any other code returns null, so callers must handle a
     * missing message.
     */
    public String getMessage(int code, String errorcode) {
	String errmsg = null;
	switch (code) {
	// errorcode is appended after a space; a null errorcode appears as the text "null".
	case CODE_TECHNICAL_FAULT:
	    errmsg = "Momentan ist eine technische Störung vorhanden und eine Übermittlung der Steuerdaten ist derzeit nicht möglich. "
		    + errorcode;
	    break;

	case CODE_ALREADY_SUBMITTED:
	    errmsg = "Diese Steuererklärung gilt als eingereicht und es können keine Korrekturen mehr vorgenommen werden. Es ist keine erneute Übermittlung möglich. Für jedes Steuerjahr kann nur eine Steuererklärung pro eTax ID elektronisch eingereicht werden. Für den Fall, dass Sie eine weitere Steuererklärung einreichen müssen, bitten wir Sie diese auf Papier auszudrucken und auf dem Postweg bei der Steuerverwaltung einzureichen.";
	    break;

	case CODE_BACKEND_UNAVAILABLE:
	    errmsg = "Datenüberprüfung kann jetzt nicht durchgeführt werden, Backend-Server ist nicht verfügbar. Bitte versuchen Sie es später.";
	    break;

	case CODE_VALIDATION_FAILED:
	    errmsg = "Validierungstest fehlgeschlagen. Überprüfen Sie die Eingaben in 'eTax ID' und 'eTax Code' und versuchen Sie es erneut.";
	    break;

	// Codes not listed above, including 0, return null.
	default:
	    errmsg = null;
	    break;
	}
	return errmsg;
    }

}
