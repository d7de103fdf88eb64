/*
 * Each part carries a base, rate, factor, lower and upper bound, the resulting deduction, and
 * whether the deduction is effective or a flat rate.
 */
package com.beltavia.tax.components.interfaces;

/**
 * One line of a deduction calculation.
 */
public interface IAbzugKalkulationTeil {

	Cpid getId();

	double getBasisBetrag();

	double getSatz();

	double getFaktor();

	double getMindestBetrag();

	double getMaximalBetrag();

	double getAbzugBetrag();

	/**
	 * @return true when the deduction is the effective amount, not a flat rate.
	 */
	boolean isEffektiv();
}
