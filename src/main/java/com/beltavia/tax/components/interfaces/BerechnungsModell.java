/*
 * Switches between a pre-tax and an after-tax profit base.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Whether the taxable profit is given before (Vorsteuer) or after (Nachsteuer) the tax itself.
 */
public enum BerechnungsModell {
	Vorsteuer,
	Nachsteuer
}
