/*
 * Adds child amounts for education, in-house care and assets, plus an external education
 * increment.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigLU extends TaxConfig {
	double childDeductionEducation();

	double childInHouseCareDeductionAmount();

	double childAssetDeductionAmount();

	double childExternalEducationDeducationIncrement();
}
