package com.beltavia.kl.api;

/**
 * 	Listet alle verfügbaren Filter für die TitelGruppen auf.
 *
 */
public enum TitelGruppenFilter {
	/**
	 * 	Alle Titel Gruppen.
	 */
	Alle,
	/**
	 * 	Nur Titel Gruppen aus der Schweiz (CH).
	 */
	NurCH,
	/**
	 * 	Nur ausländische Titel Gruppen (nicht die Schweiz (CH)).
	 */
	NurAuslaendisische,
	/**
	 * 	Nur US Titel Gruppen.
	 */
	NurUS;
}
