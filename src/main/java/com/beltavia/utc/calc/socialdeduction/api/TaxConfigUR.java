/*
 * Adds caps for external residence with food and for external food, asset and net income limits, a
 * BigDecimal revenue limit, and a child asset deduction.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

public interface TaxConfigUR extends TaxConfig {
	double childMaxExternalResidenceFoodDeductionAmount();

	double childMaxExternalFoodDeductionAmount();

	double childAssetLimitAmount();

	double childNetIncomeLimitAmount();

	BigDecimal childRevenueLimitAmount();

	double childAssetDeductionAmount();
}
