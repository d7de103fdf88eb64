package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Calculate costs of living deduction.
 */
public interface IUtcCostsOfLivingDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * With one constant, the Set<Type> passed to deduction and deductionLimit can only be empty or
	 * hold DEFAULT. Adding constants widens what every implementation must handle, and code
	 * relying on values() or ordinal() sees the change.
	 */
	enum Type {
		DEFAULT
	}

	/**
	 * Calculate the deduction of costs of living.
	 *
	 * @param types    {@link Type} for which deduction should be calculated.
	 * @param globals  Calculation date.
	 * @param children the children for which deduction should be calculated.
	 * @param revenue  The revenue of the taxable person.
	 * @param amount   The costs of living amount.
	 * @return Costs of living deduction
	 */
	BigDecimal deduction(Set<Type> types, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcRevenue revenue,
			BigDecimal amount);

	/**
	 * Calculate the deduction limit of costs of living.
	 *
	 * @param types    {@link Type} for which deduction should be calculated.
	 * @param globals  Calculation date.
	 * @param children the children for which deduction should be calculated.
	 * @param revenue  The revenue of the taxable person.
	 * @return Costs of living deduction limit
	 */
	BigDecimal deductionLimit(Set<Type> types, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcRevenue revenue);
}
