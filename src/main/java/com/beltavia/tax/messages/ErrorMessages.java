/*
 * Maps a small set of numeric status codes to fixed German user-facing texts through a single
 * switch in getMessage.
 */
package com.beltavia.tax.messages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorMessages {
    private static final Logger LOG = LoggerFactory.getLogger(ErrorMessages.class);

    public static final int ALREADY_SUBMITTED = 3;
    public static final int INVALID_ACCESS_CODE = 21;
    public static final int BACKEND_UNAVAILABLE = 25;
    public static final int TECHNICAL_DISTURBANCE = -1;

    /**
     * Returns the user-facing text for a code; unknown codes give null, so callers must handle
     * that. Only the -1 text has pIDNumber appended.
     */
    public String getMessage(int code, String pIDNumber) {
        // The constants can serve as case labels because they are compile-time static final ints,
        // so a new code needs both a constant and a case here.
        switch (code) {
            case TECHNICAL_DISTURBANCE:
                // The text ends with a space that separates it from the appended identifier;
                // string concatenation turns a null identifier into the word null.
                return "Momentan ist eine technische Störung vorhanden und eine Übermittlung der Steuerdaten ist derzeit nicht möglich. "
                        + pIDNumber;
            // Codes 3, 21 and 25 return the same text whatever identifier is passed.
            case ALREADY_SUBMITTED:
                return "Diese Steuererklärung gilt als eingereicht und es können keine Korrekturen mehr vorgenommen werden. Es ist keine erneute Übermittlung möglich. Für jedes Steuerjahr kann nur eine Steuererklärung pro eTax ID elektronisch eingereicht werden. Für den Fall, dass Sie eine weitere Steuererklärung einreichen müssen, bitten wir Sie diese auf Papier auszudrucken und auf dem Postweg bei der Steuerverwaltung einzureichen.";
            case INVALID_ACCESS_CODE:
                return "'PID-Nr.' oder 'Zugangscode' sind falsch. Bitte korrigieren Sie die Eingaben in den Feldern 'PID-Nr.' und 'Zugangscode' in den Grunddaten und übermitteln Sie danach erneut.";
            case BACKEND_UNAVAILABLE:
                return "Datenüberprüfung kann jetzt nicht durchgeführt werden, Backend-Server ist nicht verfügbar. Bitte versuchen Sie es später.";
            default:
                return null;
        }
    }
}
