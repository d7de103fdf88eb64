package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface for Appenzell-Ausserrhoden tax config parameters that can be used
 * for calculations.
 *
 */
public interface ITaxConfigAR extends TaxConfig {

	/**
	 * Retention amount on total education costs.
	 * 
	 * @return the amount from when the deduction shall be calculated
	 */
	public BigDecimal educationCostsRetention();

	/**
	 * Maximum deduction for a child (per child).
	 * 
	 * @return the maximum amount of a single child's deduction
	 */
	public BigDecimal educationCostsMax();

	/**
	 * Deduction increment per child of scholar age.
	 * 
	 * @return the deduction increment for children of scholar age
	 */
	public BigDecimal childDeductionScholarAgeIncrement();

	/**
	 * Deduction increment per child in education.
	 * 
	 * @return the deduction increment for the children under the age determined in
	 *         {@link #childEducationAgeEnd()}
	 */
	public BigDecimal childDeductionEducationIncrement();

	/**
	 * Age until which a child is counted as being in education.
	 * 
	 * @return the age of a child until which it counts as in education (exclusive)
	 */
	public int childEducationAgeEnd();

}
