package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface for configuring data that can be used for calculating dual income
 * deduction.
 */
public interface IDualIncomeDeductionConfig {

	/**
	 * Factor rate to multiply a partner's activity rate by to get minimum
	 * deduction for dual-income couples.
	 *
	 * @return factor rate
	 */
	BigDecimal multiplier();

	/**
	 * The minimum income deduction for couples, if both partners are active
	 * (dual-income couple).
	 *
	 * @return the minimum deduction
	 */
	BigDecimal minimum();

	/**
	 * The maximum income deduction for couples, if both partners are active
	 * (dual-income couple).
	 *
	 * @return the maximum deduction
	 */
	BigDecimal maximum();
}
