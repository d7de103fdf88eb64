/*
 * Overrides two base hooks: car steps get a minimum value per index, and the main flat rate also
 * uses its minimum threshold as origin. Everything else, including the transport limit, comes from
 * the base.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

/**
 * Konfiguration für UTC Berechnung des Kostenelements "Berufsauslagen", Kanton
 * Appenzell Innerrhoden
 * 
 */
public class UtcJobExpensesConfig_AI extends UtcJobExpensesConfig
{
	public UtcJobExpensesConfig_AI( ITaxDataProvider taxFactorsProvider, int taxYear )
	{
		super( taxFactorsProvider, taxYear );
	}
	
	public UtcJobExpensesConfig_AI( ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear )
	{
		super( taxFactorsProvider, module, moduleType, taxYear );
	}

	@Override
	protected double minStepValueCar( int index )
	{
		// Index 0 and any index above 6 return 0, which RateStep stores as a null minimum; e.g.
		// the second car step (index 1) gets a minimum of 5,250.
		switch ( index )
		{
		case 1:
			return 5_250.0;
		case 2:
			return 7_750.0;
		case 3:
			return 9_800.0;
		case 4:
			return 11_250.0;
		case 5:
			return 12_375.0;
		case 6:
			return 13_325.0;
		default:
			return 0;
		}
	}

	// min_threshold dient zusätzlich als Ausgangswert (origin) der Pauschale
	@Override
	protected IUtcJobExpensesConfig.IFlatRate initFurther()
	{
		IBaPauschalHaupterwerb flat = getConstants().getPauschalHaupterwerb();
		// A threshold of zero or less leaves both min and origin null.
		return new UtcJobExpensesConfig.FlatRate( flat.getMinThreshold(), flat.getMaxValue(), flat.getMinThreshold(), flat.getPercent(), 0, true );
	}
}
