/*
 * Supplies a job-expenses configuration whose one change from UtcJobExpensesConfig is a transport
 * limit of 6000, while both constructors only forward to the superclass.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

public class UtcJobExpensesConfig_LU extends UtcJobExpensesConfig {

	public UtcJobExpensesConfig_LU(ITaxDataProvider taxFactorsProvider, int taxYear) {
		super(taxFactorsProvider, taxYear);
	}

	public UtcJobExpensesConfig_LU(ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear) {
		super(taxFactorsProvider, module, moduleType, taxYear);
	}

	protected BigDecimal initTransportLimit() {
		return BigDecimal.valueOf(6000);
	}
}
