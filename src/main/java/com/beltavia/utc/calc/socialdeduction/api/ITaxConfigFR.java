package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface for Canton Fribourg tax config parameters that can be used for
 * calculations.
 */
public interface ITaxConfigFR extends TaxConfig {

	/**
	 * The minimum amount a taxable person needs to pay for their person in maintain
	 * (spouse or child) in order to claim the tax deduction.
	 *
	 * @return the amount that is to be paid in order to be eligible
	 */
	BigDecimal personSupportMinimumPaidAmount();
}
