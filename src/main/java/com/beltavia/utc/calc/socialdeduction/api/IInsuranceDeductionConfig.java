package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Define amounts which can be deducted for insurance fees from taxable income.
 * <p>
 * These amounts are dependent on whether there are children and if the taxable
 * person has a pension fund.
 */
public interface IInsuranceDeductionConfig {

	/**
	 * Types of deduction for which insurance fees deduction amounts are defined.
	 */
	enum DeductionsType {
		/**
		 * Standard deduction for insurance fees.
		 */
		Standard,
		/**
		 * Deduction for periodically paid insurance fees.
		 */
		InsuranceFees,
		/**
		 * Deduction for saving interests etc.
		 */
		SavingInterests,
		/**
		 * Standard deduction for adult children.
		 */
		StandardForAdultChildren;
	}

	/**
	 * Base amount to be deducted from insurance fees of taxable person.
	 *
	 * @param hasPensionFund flag indicating whether the taxable person is paying for
	 *                       a pension fund.
	 * @param hasChildren    flag indicating whether the taxable person has children
	 *                       to which they pay for
	 * @param deductionType  type of special deduction e.g. for standard deduction or
	 *                       interests etc.
	 * @return amount of Insurance Fees Deduction
	 */
	BigDecimal basic(boolean hasPensionFund, boolean hasChildren, DeductionsType deductionType);

	/**
	 * Additional amount to deduct the insurance fees of taxable person for every
	 * child they pay for.
	 *
	 * @param hasPensionFund flag indicating whether the taxable person is paying for
	 *                       a pension fund.
	 * @param deductionType  type of deduction
	 * @return amount of Insurance Fees Deduction per child
	 */
	BigDecimal perChild(boolean hasPensionFund, DeductionsType deductionType);

	/**
	 * Additional amount to deduct the insurance fees of taxable person for each
	 * supported person they pay for.
	 *
	 * @param hasPensionFund flag indicating whether the taxable person is paying for
	 *                       a pension fund.
	 * @param deductionType  type of deduction
	 * @return amount of Insurance Fees Deduction per supported person
	 */
	BigDecimal perSupportedPerson(boolean hasPensionFund, DeductionsType deductionType);
}
