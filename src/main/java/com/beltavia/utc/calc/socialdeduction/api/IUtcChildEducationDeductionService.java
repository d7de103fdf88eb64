package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Calculates Children's education deduction.
 */
public interface IUtcChildEducationDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Specifies the kind of children's deduction related to education type.
	 */
	enum EducationType {
		/**
		 * A deduction for children's education.
		 */
		STANDARD;
	}

	/**
	 * Calculates deduction based on amount and types of deductions chosen for
	 * calculation.
	 *
	 * @param incomeTypes The income deduction types for which deductions should be
	 *                    made for children's education.
	 * @param globals     The calculation date.
	 * @param children    The child for which this deduction should be calculated.
	 * @return The income deduction amount.
	 */
	BigDecimal incomeDeduction(Set<IUtcChildDeductionService.ChildTypeIncome> incomeTypes, IUtcTaxGlobalsNp globals,
			IUtcChild... children);
}
