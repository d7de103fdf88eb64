package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface for Ticino tax config parameters that can be used for
 * calculations.
 */
public interface ITaxConfigTI extends TaxConfig {

	/**
	 * childEducation(int) receives one of these plain int codes, 1 to 5. Being ints, they give no
	 * compile-time check, so any other number also compiles. Keep the five values distinct and
	 * unchanged, because an implementation can only tell the cases apart by the number.
	 */
	static final int SELECT_EDUCATION_LOCAL = 1; // argument for where the education takes place (appliesTo)
	static final int SELECT_EDUCATION_TI_RETURN = 2; // argument for where the education takes place (appliesTo)
	static final int SELECT_EDUCATION_TI_NORETURN = 3; // argument for where the education takes place (appliesTo)
	static final int SELECT_EDUCATION_ACADEMIC_RETURN = 4; // argument for where the education takes place (appliesTo)
	static final int SELECT_EDUCATION_ACADEMIC_NORETURN = 5; // argument for where the education takes place (appliesTo)

	/**
	 * Maximum deduction for a child (per child).
	 * 
	 * @param educationSelection one of the SELECT_EDUCATION_* constants
	 * @return Amount of Income Deduction per child
	 */
	BigDecimal childEducation(int educationSelection);

	/**
	 * Maximum for deduction of partial maintenance to ex-partner.
	 */
	BigDecimal personSupportLimit();

	/**
	 * Limit for deduction of income. For other persons (other than direct
	 * relatives) in the household
	 */
	BigDecimal nonParentalSupervisionLimit(BigDecimal order);

	/**
	 * Fixed age for selecting tax rates and quotas for child deductions. Per
	 * child.
	 */
	BigDecimal maxAgeChildDeduction();

	/**
	 * Fixed age for selecting tax rates and quotas for education deductions (per
	 * child).
	 */
	BigDecimal maxAgeChildEducationDeduction();

}
