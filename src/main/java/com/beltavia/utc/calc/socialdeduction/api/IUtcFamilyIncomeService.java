package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

/**
 * Calculate the family income used by calculators of other assessment services.
 */
public interface IUtcFamilyIncomeService extends SocialDeductionService, IUtcService {

	/**
	 * Calculate the family income.
	 *
	 * @param globals          Used to store the config data and the calc date.
	 * @param revenue          The revenue of taxable person.
	 * @param children         The children of taxable person.
	 * @param supportedPersons The supported persons(spouse or child) of the taxable
	 *                         person.
	 * @return Family income
	 */
	BigDecimal income(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons);

	/**
	 * Calculate the factor for the family income.
	 *
	 * @param globals          Used to store the config data and the calc date.
	 * @param revenue          The revenue of taxable person.
	 * @param children         The children of taxable person.
	 * @param supportedPersons The supported persons(spouse or child) of the taxable
	 *                         person.
	 * @return Family income factor
	 */
	BigDecimal factor(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons);
}
