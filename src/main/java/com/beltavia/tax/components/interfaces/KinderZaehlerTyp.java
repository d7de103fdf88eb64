/*
 * Four numbered child counter types, plus Typ_Unbekannt for an unknown type.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Which children are counted for a deduction.
 */
public enum KinderZaehlerTyp {
	Typ_1,
	Typ_2,
	Typ_3,
	Typ_4,
	Typ_Unbekannt
}
