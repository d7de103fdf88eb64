package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Calculate deductions based on health costs.
 */
public interface IUtcHealthDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Specifies types of health costs related deduction.
	 */
	enum IncomeDeductionType {
		/**
		 * Deduction from accident and disease related cost.
		 */
		DiseaseAndAccident,
		/**
		 * Deduction from handicap related cost.
		 */
		Handicap;
	}

	/**
	 * Specifies methods of treating retention amount related to health costs.
	 */
	enum RetentionCalcMethod {
		/**
		 * Use the method defined by the law.
		 */
		Default,
		/**
		 * Calculate the amount based on the first calculation.
		 */
		Regular,
		/**
		 * Calculate the amount based on the repeated calculation.
		 */
		Recursive;
	}

	/**
	 * @param deductionTypes  Specifies the deductions to consider
	 * @param globals         Calculation date.
	 * @param revenue         Taxable persons income for calculation.
	 * @param healthCosts     Health costs of tax payer.
	 * @param retentionMethod retention amount related method.
	 * @return TheIncomeDeduction for health costs.
	 */
	public BigDecimal deduction(Set<IncomeDeductionType> deductionTypes, IUtcTaxGlobalsNp globals,
			IUtcRevenue revenue, IUtcHealthCosts healthCosts, RetentionCalcMethod retentionMethod);

	/**
	 * Calculates the retention amount for disease and accident costs.
	 *
	 * @param revenue         Taxable persons income for calculation.
	 * @param retentionMethod retention amount related method.
	 * @return retentionAmount for calculate the IncomeDeduction For Health Costs
	 */
	public BigDecimal diseaseAndAccidentRetentionAmount(IUtcRevenue revenue, RetentionCalcMethod retentionMethod);
}
