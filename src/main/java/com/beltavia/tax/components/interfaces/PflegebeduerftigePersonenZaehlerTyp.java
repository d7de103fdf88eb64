/*
 * Counts either one person in need of care (Typ_1) or all of them (Typ_Unlimitiert).
 */
package com.beltavia.tax.components.interfaces;

/**
 * Which persons in need of care are counted for a deduction.
 */
public enum PflegebeduerftigePersonenZaehlerTyp {
	Typ_1,
	Typ_Unlimitiert
}
