package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Interface of implementations calculating child deductions.
 */
public interface IUtcChildDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Type of child income deduction.
	 */
	enum ChildTypeIncome {
		/**
		 * A child income deduction exists for any child.
		 */
		STANDARD,
		/**
		 * For children in pre-school age.
		 */
		PRE_SCHOLAR,
		/**
		 * For children in school age.
		 */
		SCHOLAR,
		/**
		 * For to children after their school age (vocational training etc).
		 */
		POST_SCHOLAR,
		/**
		 * For adult children.
		 */
		ADULT,
		/**
		 * For incapacitated adult children.
		 */
		ADULT_INCAPACITATED,
		/**
		 * Extra deduction for external education.
		 */
		EDUCATION_EXTERNAL,
		/**
		 * Extra deduction for external education residence
		 */
		RESIDENCE_EXTERNAL,
		/**
		 * Special deduction for low taxable income.
		 */
		TAX_REDUCTION;

	}

	/**
	 * Type of child asset deduction.
	 */
	enum ChildTypeAsset {
		/**
		 * A child asset deduction exists for any child.
		 */
		STANDARD
	}

	/**
	 * @param incomeTypes deduction types for which deductions should be calculated.
	 * @param globals     the calculation date.
	 * @param revenue     the revenue of the taxable person.
	 * @param children    the children for which deduction should be done.
	 * @return Child Income deduction based on simple deduction of the income at
	 *         calculation date.
	 */
	BigDecimal incomeDeduction(Set<ChildTypeIncome> incomeTypes, IUtcTaxGlobalsNp globals, IUtcRevenue revenue,
			IUtcChild... children);

	/**
	 * Calculates the factor indicating the part of parents* income/assets to be
	 * claimed for deduction of children income. *covers full or equal share(0.5)
	 * for non-amicable/amicable divorce
	 *
	 * @param incomeType deduction type for which factor should be calculated.
	 * @param globals    the calculation date.
	 * @param children   the children for which dedution should be done.
	 * @return child income deduction factor.
	 */
	BigDecimal incomeFactor(ChildTypeIncome incomeType, IUtcTaxGlobalsNp globals, IUtcChild... children);

	/**
	 * @param assetTypes deduction types for which deductions should be calculated.
	 * @param globals    the calculation date.
	 * @param children   the children for which deduction should be done.
	 * @return Child asset deduction based on simple deduction of the asset value at
	 *         calculation date.
	 */
	BigDecimal assetDeduction(Set<ChildTypeAsset> assetTypes, IUtcTaxGlobalsNp globals, IUtcChild... children);

	/**
	 * Calculates the factor indicating the part of parent's income/assets to be
	 * claimed for deduction of children income. *covers full or equal share(0.5)
	 * for non-amicable/amicable divorce
	 *
	 * @param globals  the calculation date.
	 * @param children the children for which dedution should be done.
	 * @return child asset deduction factor.
	 */
	BigDecimal assetFactor(IUtcTaxGlobalsNp globals, IUtcChild... children);

	/**
	 * Returns the decision path of the calculation based on the cantonal paths of
	 * the decision diagram.
	 * <p>
	 * <b>Note: </b> When taxable person is a single parent and has the care of the
	 * child, the other parent's income is ignored.
	 *
	 * @param globals the calculation date.
	 * @param child   the child for which to specify the decision path.
	 * @return the path of the decision diagram that are applied to the calculation
	 *         based on the cantonal paths.
	 */
	Decision calculatePathCantonal(IUtcTaxGlobalsNp globals, IUtcChild child);

	/**
	 * Returns the decision path for the calculation of the given child based on the
	 * parameters calculated for the taxable person.
	 * <p>
	 * <b>Note: </b> When taxable person is a single parent and has the care of the
	 * child, the other parent's income is ignored.
	 *
	 * @param globals the calculation date.
	 * @param child   the child object.
	 * @return the path of the decision diagram that are applied to the calculation
	 *         based on federal paths.
	 */
	Decision calculatePathFederal(IUtcTaxGlobalsNp globals, IUtcChild child);
}
