/*
 * Four legal-form groups of legal persons, with UebrigesJP taking all remaining forms.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Legal form of a legal person (JP).
 */
public enum Betriebstyp {
	KapitalgesellschaftOderGenossenschaft,
	VereinOderStiftung,
	KoerperschaftOderAnstallt,
	UebrigesJP
}
