/*
 * Supplies a job-expenses configuration that changes two superclass hooks: the further-expenses
 * flat rate is built from the PauschalHaupterwerb constants, and the transport limit is fixed at
 * 4460.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcJobExpensesConfig_SG extends UtcJobExpensesConfig{
	public UtcJobExpensesConfig_SG(ITaxDataProvider taxFactorsProvider, int taxYear) {
		super(taxFactorsProvider, taxYear);
	}

	public UtcJobExpensesConfig_SG(ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear) {
		super(taxFactorsProvider, module, moduleType, taxYear);
	}

	@Override
	protected IUtcJobExpensesConfig.IFlatRate initFurther() {
		IBaPauschalHaupterwerb flat = getConstants().getPauschalHaupterwerb();
		// getMinThreshold() is passed as both the first and the third FlatRate argument, with
		// getPercent() fourth, 0.0 fifth and the flag true, so the constants alone decide the
		// values.
		return new FlatRate(flat.getMinThreshold(), flat.getMaxValue(), flat.getMinThreshold(), flat.getPercent(), 0.0D, true);
	}

	@Override
	protected BigDecimal initTransportLimit() {
		return java.math.BigDecimal.valueOf(4460L);
	}
}
