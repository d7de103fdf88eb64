/*
 * Supplies a job-expenses configuration that differs from UtcJobExpensesConfig only in its
 * transport limit, fixed at 3000, while both constructors just forward their arguments to the
 * superclass.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

public class UtcJobExpensesConfig_BS extends UtcJobExpensesConfig {

    public UtcJobExpensesConfig_BS(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, taxYear);
    }

    public UtcJobExpensesConfig_BS(ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear) {
        super(taxFactorsProvider, module, moduleType, taxYear);
    }

    /**
     * Returns a new BigDecimal of 3000 at scale zero on each call, regardless of taxYear or the
     * data provider.
     */
    @Override
    protected BigDecimal initTransportLimit() {
        return BigDecimal.valueOf(3000);
    }

}
