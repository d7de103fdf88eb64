package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Services for child care deduction.
 */
public interface IUtcChildCareDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Specify the types of child care deduction.
	 */
	enum CareType {

		/**
		 * The standard deduction for child care.
		 */
		STANDARD,

		/**
		 * The parent's contribution to child care.
		 */
		PARENTAL,

		/**
		 * Deduction for child care by a third party.
		 */
		THIRD_PARTY;
	}

	/**
	 * @param careTypes The types of deductions for child care.
	 * @param globals   Calculation date.
	 * @param children  Children for which the deductions should be applied
	 * @return child care deduction of the revenue at the legacy date
	 */
	BigDecimal incomeDeduction(Set<CareType> careTypes, IUtcTaxGlobalsNp globals, IUtcChild... children);

	/**
	 * @param careType The type of calculation of income factor for child care.
	 * @param globals  Calculation date.
	 * @param children Children for which the factor should be applied
	 * @return Income Factor for care deduction
	 */
	BigDecimal incomeFactor(CareType careType, IUtcTaxGlobalsNp globals, IUtcChild... children);
}
