/*
 * Holds the parameters of the configuration type bound to SocialDeductionService. These cover
 * child ages and amounts, asset and income deductions for singles, couples and single parents,
 * support and care amounts, and nested configs for each kind of deduction. Ages are ints and most
 * amounts doubles, while asset deductions, income deductions and the fire-service exemption use
 * BigDecimal. Subinterfaces in this package add further values.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

public interface TaxConfig extends TaxCalcConfig {

	int childLegalAge();

	int childSchoolAge();

	int childSchoolEndAge();

	double childIncomeLimit();

	/**
	 * The amount depends on the number of children, not on a single child.
	 */
	double childDeductionAmount(int numberOfChildren);

	/**
	 * This value is keyed by a child's age rather than by a count.
	 */
	double childDeductionAgeIncrement(int childAge);

	BigDecimal assetDeductionSingle();

	BigDecimal assetDeductionCoupleIncrement();

	BigDecimal assetDeductionSingleParentIncrement();

	BigDecimal assetDeductionMinorChild();

	BigDecimal incomeDeductionSingle();

	BigDecimal incomeDeductionSingleParentIncrement();

	BigDecimal incomeDeductionCoupleIncrement();

	int childMaxAgeExternalCare();

	double childMaxExternalCareDeductionAmount();

	double childSupportDeductionAmount();

	double parentsTariffDeductionAmount();

	/**
	 * @param isSchoolchild Indicates if the child is a schoolchild.
	 * @return The child insurance deduction amount for the specified schoolchild
	 *         status.
	 */
	double childInsuranceDeductionAmount(boolean isSchoolchild);

	double personSupportDeductionAmount();

	double personSupportSpendAmount();

	double personInsuranceDeductionAmount();

	double personInCareDeductionAmount();

	IInsuranceDeductionConfig getInsuranceDeductionsConfig();

	IDualIncomeDeductionConfig getDualIncomeDeductionsConfig();

	IDonationDeductionConfig getDonationDeductionConfig();

	IHealthDeductionConfig getHealthDeductionConfig();

	IPillar3aDeductionConfig getPillar3aDeductionConfig();

	ISocialSecurityConfig getSocialSecurityConfig();

	BigDecimal fireserviceExempt();

	IPerCapita getModestIncomeDeductionConfig();

	IPerCapita getIncomeDeductionConfig();

	IPerCapita getAssetDeductionConfig();

	IConfiguration getModuleConfiguration();
}
