/*
 * Adds one maximum child deduction amount for external schooling.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigJU extends TaxConfig {
	double childMaxExternalSchoolDeductionAmount();
}
