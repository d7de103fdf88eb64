/*
 * One line of a calculation: Cpid, base amount, rate, tax amount and an untyped tag.
 */
package com.beltavia.tax.components.interfaces;

/**
 * One line of a tax calculation: base, rate and tax amount.
 */
public interface ISteuerKalkulationTeil {

	Cpid getId();

	double getBasisBetrag();

	double getSatz();

	double getSteuerBetrag();

	/**
	 * Typed Object, so readers must cast it to whatever was stored.
	 */
	Object getTag();
}
