/*
 * Adds caps for external education and in-house care, an adult increment, and an age-dependent
 * residence cap.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigNW extends TaxConfig {
	double childMaxResidenceExternalDeductionAmount(int age);

	double childMaxExternalEducationDeductionAmount();

	double childMaxInHouseCareDeductionAmount();

	double childDeductionAdultIncrement();
}
