/*
 * Adds an education child deduction, plus an income deduction minimum and rate as BigDecimal.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

public interface TaxConfigOW extends TaxConfig {
	double childDeductionEducation();

	BigDecimal incomeDeductionMin();

	BigDecimal incomeDeductionRate();
}
