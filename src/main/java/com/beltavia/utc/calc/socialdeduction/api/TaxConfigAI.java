/*
 * Adds an education child deduction and a minor-child asset deduction to TaxConfig.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigAI extends TaxConfig {

	double childDeductionEducation();

	double minorChildAssetDeductionAmount();
}
