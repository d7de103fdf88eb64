/*
 * Maps the return code of a submission to a German message shown to the user. Four codes are
 * recognised: -1 for a technical fault, 3 for already submitted, 21 for invalid credentials and 25
 * for backend unavailable. Any other code yields null, and the caller must handle that case. The
 * class holds no state.
 */
package com.beltavia.b.h.messages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorMessages {

	/** Der Logger. */
	private static final Logger LOG = LoggerFactory.getLogger(ErrorMessages.class);

	public static final int ALREADY_SUBMITTED = 3;
	public static final int INVALID_CREDENTIALS = 21;
	public static final int BACKEND_UNAVAILABLE = 25;

	public static final int TECHNICAL_FAULT = -1;

	/**
	 * Ermittelt die richtige Fehlermeldung.
	 * 
	 * @param returnCode
	 *            Der Rückgabe Fehlercode.
	 * @param fallback
	 *            Fehlerbeschreibung als Default.
	 * @return Ein String mit der Fehlerbeschreibung.
	 */

	public String messageFor(int returnCode, String fallback) {
		switch (returnCode) {
		case TECHNICAL_FAULT:
			// The fallback is appended after the fixed sentence. If the fallback is null, string
			// concatenation adds the literal text "null".
			return "Momentan ist eine technische Störung vorhanden und eine Übermittlung der Steuerdaten ist derzeit nicht möglich. "
					+ fallback;

		case ALREADY_SUBMITTED:
			return "Diese Steuererklärung gilt als eingereicht und es können keine Korrekturen mehr vorgenommen werden. Es ist keine erneute Übermittlung möglich. Für jede Steuerperiode kann nur eine Steuererklärung pro PID-Nr. elektronisch eingereicht werden. Für den Fall, dass Sie eine weitere Steuererklärung einreichen müssen, bitten wir Sie diese auf Papier auszudrucken und auf dem Postweg bei der Steuerverwaltung einzureichen.";

		case BACKEND_UNAVAILABLE:
			return "Datenüberprüfung kann jetzt nicht durchgeführt werden, Backend-Server ist nicht verfügbar. Bitte versuchen Sie es später.";

		case INVALID_CREDENTIALS:
			return "'PID-Nr.' oder 'Zugangscode' sind falsch. Bitte korrigieren Sie die Eingaben in den Feldern 'PID-Nr.' und 'Zugangscode' in den Grunddaten und übermitteln Sie danach erneut.";

		default:
			// For example, return code 0 gives null. The fallback is only used for code -1, never
			// for the other codes.
			return null;
		}
	}
}
