package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface to define basis parameters for the calculation of accident and
 * disease health costs deduction.
 */
public interface IHealthDeductionConfig {

	/**
	 * Retention rate of income to reduce the health costs.
	 *
	 * @return the retention rate, which subtracts a part of the taxable income
	 */
	BigDecimal retentionRate();

	/**
	 * Flag to specify if Health Costs deduction shall be recursively calculated.
	 *
	 * @return true if calculation shall be recursive
	 */
	boolean calculateRecursive();
}
