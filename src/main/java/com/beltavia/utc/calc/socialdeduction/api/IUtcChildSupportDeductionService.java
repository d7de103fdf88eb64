package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

/**
 * Calculates support deduction for children.
 */
public interface IUtcChildSupportDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Calculate reduction of the income for the child support deduction.
	 *
	 * @param globals  Calculation date.
	 * @param children The children to calculate the support deduction for.
	 * @return Support deduction
	 */
	BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals, IUtcChild... children);

	/**
	 * Return the factor by which the deduction of the income should be multiplied
	 * by.
	 *
	 * @param globals  Calculation date.
	 * @param children The children to calculate the support factor for.
	 * @return Support factor
	 */
	BigDecimal incomeFactor(IUtcTaxGlobalsNp globals, IUtcChild... children);

	/**
	 * Calculate reduction of the assets for the child support deduction.
	 *
	 * @param globals  Calculation date.
	 * @param children The children to calculate the support deduction for.
	 * @return Support deduction
	 */
	BigDecimal assetDeduction(IUtcTaxGlobalsNp globals, IUtcChild... children);

	/**
	 * Return the factor by which the deduction of the assets should be multiplied
	 * by.
	 *
	 * @param globals  Calculation date.
	 * @param children The children to calculate the support factor for.
	 * @return Support factor
	 */
	BigDecimal assetFactor(IUtcTaxGlobalsNp globals, IUtcChild... children);
}
