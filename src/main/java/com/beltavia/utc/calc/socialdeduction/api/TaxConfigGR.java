/*
 * Adds an education child deduction and an increment for external education.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigGR extends TaxConfig {
	double childDeductionEducation();

	double childExternalEducationDeducationIncrement();
}
