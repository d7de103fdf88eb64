/*
 * Counter types for supported persons, including federal, state and Type_Unlimitiert variants.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Which supported persons are counted for a deduction.
 */
public enum UnterstuetzePersonZaehlerTyp {
	Typ_1,
	Typ_2,
	Typ_Bund,
	Typ_Staat,
	Type_Unlimitiert
}
