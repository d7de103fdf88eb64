/*
 * Adds separate child amounts for before and during school, plus an education cap.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigSG extends TaxConfig {
	double childDeductionPreScholarAmount();

	double childDeductionScholarAmount();

	double maxEducationDeducationAmount();
}
