package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface for data that can be used for donation deduction.
 */
public interface IDonationDeductionConfig {

	/**
	 * Maximum rate of revenue for deducting charity donations.
	 */
	BigDecimal charityLimitRate();

	/**
	 * Base amount to decide whether a taxable person is eligible for charity
	 * donations deduction.
	 */
	BigDecimal charityLimitBaseAmount();

	/**
	 * Minimum amount of expenses in charity donation calculation.
	 *
	 * @return minimum amount
	 */
	BigDecimal charityMinExpensesAmount();

	/**
	 * The amount subtracted from the charity donations.
	 *
	 * @return the amount in CHF
	 */
	BigDecimal charityRetentionAmount();

	/**
	 * The maximum limit for political donations for a single person.
	 *
	 * @return the amount in CHF
	 */
	BigDecimal politicalLimitSingle();

	/**
	 * The maximum limit for political donations for a couple.
	 *
	 * @return the amount in CHF
	 */
	BigDecimal politicalLimitCouple();
}
