package com.beltavia.tax.components.interfaces;

import com.beltavia.tax.data.ITaxRates;

/**
 * Supplies the tax data (tariffs, Steuerfuesse, constants) of a tax year.
 */
public interface ITaxDataProvider {

	/**
	 * @param taxYear The tax year.
	 * @return The tax data of that year, or null when there is none.
	 */
	ITaxRates getTaxData(int taxYear);

	/**
	 * @param taxYear The tax year.
	 * @return true when tax data for that year is available.
	 */
	boolean haveTaxData(int taxYear);
}
