/*
 * Adds caps on extra child education costs and on income at the end of education. It also adds two
 * BigDecimal income deduction increments for a single household, one of them child-related.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

public interface TaxConfigBE extends TaxConfig {
	double childMaxExternalOrAdditionalEducationCostsDeductionAmount();

	double childMaxIncomeDuringEducationAtEducationEndYear();

	BigDecimal incomeDeductionSingleHouseholdIncrement();

	BigDecimal incomeDeductionSingleHouseholdChildIncrement();
}
