/*
 * Maps back-end status codes to German messages shown to the user. Codes without a message give
 * null, so callers need their own fallback.
 */
package com.beltavia.tax.messages2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulates back-end error messages.
 *
 */
public class ErrorMessages {
    private static final Logger logger = LoggerFactory.getLogger(ErrorMessages.class);

    public static final int CODE_SUBMITTED = 3;
    public static final int CODE_BAD_CREDENTIALS = 21;
    public static final int CODE_BACKEND_DOWN = 25;
    /**
     * Negative, unlike the other three codes, which are positive.
     */
    public static final int CODE_TECHNICAL_FAULT = -1;

    /**
     * Return the proper error message.
     * 
     * @param code
     *            code to lookup
     * @param replacementText
     *            text appended to the technical fault message
     * @return error message for specified code, or null for an unknown code
     */
    public String messageFor(int code, String replacementText) {
        // Each known constant returns a fixed text. The submitted case says a return that already
        // counts as filed cannot be sent again, and the credentials case directs the user to the
        // two login fields.
        switch (code) {
        case CODE_SUBMITTED:
            return "Diese Steuererklärung gilt als eingereicht und es"
                    + " können keine Korrekturen mehr vorgenommen werden."
                    + " Es ist keine erneute Übermittlung möglich. Für "
                    + "jedes Steuerjahr kann nur eine Steuererklärung "
                    + "pro eTax ID elektronisch eingereicht werden. Für"
                    + " den Fall, dass Sie eine weitere Steuererklärung"
                    + " einreichen müssen, bitten wir Sie diese auf "
                    + "Papier auszudrucken und auf dem Postweg bei der "
                    + "Steuerverwaltung einzureichen.";
        case CODE_BACKEND_DOWN:
            return "Datenüberprüfung kann jetzt nicht durchgeführt werden,"
                    + " Backend-Server ist nicht verfügbar. Bitte versuchen Sie es später.";
        case CODE_BAD_CREDENTIALS:
            return "'PID-Nr.' oder 'Zugangscode' sind falsch. "
                    + "Bitte korrigieren Sie die Eingaben in den Feldern 'PID-Nr.'"
                    + " und 'Zugangscode' in den Grunddaten und übermitteln Sie danach erneut.";
        // Only this case uses replacementText, appended after the sentence's trailing space;
        // through string concatenation a null argument would appear as the text "null".
        case CODE_TECHNICAL_FAULT:
            return "Momentan ist eine technische Störung vorhanden und eine "
                    + "Übermittlung der Steuerdaten ist derzeit nicht möglich. " + replacementText;
        // Any other value, including 0, ends here.
        default:
            return null;
        }
    }
}
