/*
 * The base a church tax part is computed on, including flat-rate and total-reduction parts.
 */
package com.beltavia.tax.components.interfaces;

/**
 * What a church tax part is computed on.
 */
public enum SteuerbasisNatur {
	Einkommen,
	Vermoegen,
	Gewinn,
	Kapital,
	PauschalKirchensteuer,
	ReduktionOnTotal
}
