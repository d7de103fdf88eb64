package com.beltavia.utc.calc.socialdeduction.api;

import java.math.BigDecimal;

/**
 * Interface for tax calculation config parameters of Geneva.
 */
public interface ITaxConfigGE extends TaxConfig {

	/**
	 * Income limit to claim full deduction for children.
	 *
	 * @return the limit
	 */
	BigDecimal childIncomeFullLimit();

	/**
	 * Income limit to claim half deduction for children (calculated as interval
	 * between the limit determined in this method and
	 * {@link #childIncomeFullLimit()}).
	 *
	 * @return the limit
	 */
	BigDecimal childIncomeHalfLimit();

	/**
	 * Asset limit to claim full deduction for children.
	 *
	 * @return the limit
	 */
	BigDecimal childAssetLimit();
}
