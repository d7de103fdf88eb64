/*
 * Supplies a job-expenses configuration that differs from UtcJobExpensesConfig only in its
 * transport limit, fixed at 6000, while both constructors just forward to the superclass.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

public class UtcJobExpensesConfig_ZG extends UtcJobExpensesConfig {

    public UtcJobExpensesConfig_ZG(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, taxYear);
    }

    public UtcJobExpensesConfig_ZG(ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear) {
        super(taxFactorsProvider, module, moduleType, taxYear);
    }

    protected BigDecimal initTransportLimit() {
        return BigDecimal.valueOf(6000);
    }

}
