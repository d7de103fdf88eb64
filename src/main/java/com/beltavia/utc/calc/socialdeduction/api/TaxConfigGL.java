/*
 * Adds one cap on the deduction for a child's external residence.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigGL extends TaxConfig {
	double childMaxResidenceExternalDeductionAmount();
}
