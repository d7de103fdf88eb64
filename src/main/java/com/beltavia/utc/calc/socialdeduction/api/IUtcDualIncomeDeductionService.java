package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

/**
 * Calculate deduction of income for dual-income couples.
 */
public interface IUtcDualIncomeDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Calculate deduction if taxable person and spouse are both working.
	 *
	 * @param globals     calculation date.
	 * @param revenue     the revenue of the taxable person.
	 * @param businesses  the businesses of the taxable person and the spouse.
	 * @return the minimal income deduction
	 */
	BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses);
}
