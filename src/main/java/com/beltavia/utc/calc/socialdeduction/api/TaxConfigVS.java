/*
 * Adds caps for in-house care, external residence and external school, plus a child amount keyed
 * by both index and age.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigVS extends TaxConfig {
	double childInHouseCareDeductionAmount();

	double childMaxResidenceExternalDeductionAmount();

	double childMaxExternalSchoolDeductionAmount();

	double childDeductionAmount(int index, int age);
}
