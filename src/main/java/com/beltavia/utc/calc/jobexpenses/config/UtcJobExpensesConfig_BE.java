/*
 * Sets the transport limit to 6,700 and keeps every other base value. The base constructor
 * consults initTransportLimit only when a module is set, so the two-argument constructor still
 * gets the fixed 3,000.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

/**
 * Konfiguration für UTC Berechnung des Kostenelements "Berufsauslagen", Kanton
 * Bern
 * 
 */
public class UtcJobExpensesConfig_BE extends UtcJobExpensesConfig
{
	public UtcJobExpensesConfig_BE( ITaxDataProvider taxFactorsProvider, int taxYear )
	{
		super( taxFactorsProvider, taxYear );
	}
	
	public UtcJobExpensesConfig_BE( ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, final int taxYear )
	{
		super( taxFactorsProvider, module, moduleType, taxYear );
	}
	
	@Override
	protected BigDecimal initTransportLimit() {
		return BigDecimal.valueOf(6_700);
	}
}
