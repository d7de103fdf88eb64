package com.beltavia.tax.calc.tax.np.module;

import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;

/**
 * A canton module that chooses the income or wealth tariff itself.
 */
public interface ITarifModul {

	/**
	 * @param isCapital true for the wealth tariff, false for the income tariff.
	 * @param warnings Receives the warnings of the choice.
	 */
	Tarif getTarif(int taxYear, boolean isCapital, IParameters params, WarningsCollection warnings);
}
