/*
 * Overrides three base hooks: car steps get a minimum value per index, the transport limit becomes
 * 6,000 when a module is set, and the main flat rate also uses its minimum threshold as origin.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * Konfiguration für UTC Berechnung des Kostenelements "Berufsauslagen", Kanton
 * Appenzell Ausserrhoden
 * 
 */
public class UtcJobExpensesConfig_AR extends UtcJobExpensesConfig
{
	public UtcJobExpensesConfig_AR( ITaxDataProvider taxFactorsProvider, int taxYear )
	{
		super( taxFactorsProvider, taxYear );
	}
	
	public UtcJobExpensesConfig_AR( ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, final int taxYear )
	{
		super( taxFactorsProvider, module, moduleType, taxYear );
	}
	
	@Override
	protected double minStepValueCar(int index) {
		// Covers indexes 1 to 8; index 0 and every higher index return 0, so RateStep leaves their
		// minimum null, e.g. index 3 gets 8,000 and index 9 gets none.
		switch ( index )
		{
		case 1:
			return 5_250.0;
		case 2:
			return 6_700.0;
		case 3:
			return 8_000.0;
		case 4:
			return 9_150.0;
		case 5:
			return 10_150.0;
		case 6:
			return 11_000.0;
		case 7:
			return 12_250.0;
		case 8:
			return 12_900.0;
		default:
			return 0;
		}
	}

	@Override
	protected BigDecimal initTransportLimit() {
		return BigDecimal.valueOf(6_000);
	}

	// min_threshold dient zusätzlich als Ausgangswert (origin) der Pauschale
	@Override
	protected IUtcJobExpensesConfig.IFlatRate initFurther()
	{
		IBaPauschalHaupterwerb flat = getConstants().getPauschalHaupterwerb();
		// A threshold of zero or less leaves both min and origin null, as in the base constructor.
		return new UtcJobExpensesConfig.FlatRate( flat.getMinThreshold(), flat.getMaxValue(), flat.getMinThreshold(), flat.getPercent(), 0, true );
	}
}
