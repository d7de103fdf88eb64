package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Calculates basic deductions.
 */
public interface IUtcBasicDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Type of basic deduction.
	 */
	enum BasicType {
		/**
		 * A basic deduction exists for any taxable person.
		 */
		STANDARD,

		/**
		 * Basic deduction.
		 */
		BASIC,

		/**
		 * Separate deduction for single persons.
		 */
		SINGLE,

		/**
		 * Separate deduction for single parents.
		 */
		SINGLE_PARENT,

		/**
		 * Deduction for couples.
		 */
		COUPLE;
	}

	/**
	 * @param basisTypes   Define the basic deductions scenarios according to
	 *                     civilStatus and children
	 * @param globals      The input globals.
	 * @param revenue      The revenue of taxable person.
	 * @param children     The children.
	 * @param supportedPersons The supported persons under obligation
	 * @return Income Deduction
	 */
	BigDecimal incomeDeduction(Set<BasicType> basisTypes, IUtcTaxGlobalsNp globals, IUtcRevenue revenue,
			IUtcChild[] children, IUtcSupportedPerson[] supportedPersons);

	/**
	 * @param basisTypes   Define the basic deductions scenarios according to
	 *                     civilStatus and children
	 * @param globals      The input globals.
	 * @param children     The children.
	 * @param supportedPersons The supported persons under obligation
	 * @return Asset Deduction
	 */
	BigDecimal assetDeduction(Set<BasicType> basisTypes, IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons);
}
