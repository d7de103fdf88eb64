package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface defining details of Pillar 3a contribution deduction.
 */
public interface IPillar3aDeductionConfig {

	/**
	 * The maximum deduction which can be deducted if a person is not employed but
	 * self-employed.
	 */
	BigDecimal smallMax();

	/**
	 * The maximum deduction which can be deducted if a person is employed.
	 */
	BigDecimal largeMax();

	/**
	 * Rate which is multiplied with earned salary to get limit for deduction if
	 * person is employed.
	 */
	BigDecimal largeRate();
}
