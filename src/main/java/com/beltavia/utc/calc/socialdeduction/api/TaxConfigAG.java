package com.beltavia.utc.calc.socialdeduction.api;

/**
 * Adds an age-based child amount beside the inherited count-based childDeductionAmount.
 */
public interface TaxConfigAG extends TaxConfig {
	/**
	 * @param age the child's age; the deduction amount depends on it.
	 */
	double childDeductionAmountByAge(int age);

	double childMaxExternalCareDeductionPercentReduction();
}
