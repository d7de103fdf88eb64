/*
 * Adds age-keyed child amounts, non-scholar and adult increments, a child asset deduction, and
 * start and end ages for mature schooling.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigTG extends TaxConfig {
	double childDeductionAmountPerAge(int age);

	double childDeductionNonScholarIncrement();

	double childDeductionAdultIncrement();

	int childSchoolAgeMature();

	double childAssetDeductionAmount();

	int childSchoolAgeMatureEnd();
}
