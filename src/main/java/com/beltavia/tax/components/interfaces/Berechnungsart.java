/*
 * Separates natural persons (NP) from legal persons (JP) with two constants.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Kind of taxpayer a calculation is made for: natural person (NP) or legal person (JP).
 */
public enum Berechnungsart {
	NP,
	JP
}
