/*
 * Supplies a job-expenses configuration that differs from UtcJobExpensesConfig only in its
 * transport limit, fixed at 6000, while both constructors just forward to the superclass.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

public class UtcJobExpensesConfig_TG extends UtcJobExpensesConfig {
    public UtcJobExpensesConfig_TG(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, taxYear);
    }

    public UtcJobExpensesConfig_TG(ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear) {
        super(taxFactorsProvider, module, moduleType, taxYear);
    }

    /**
     * The long literal 6000L goes through valueOf(long), as an int literal would after widening,
     * giving 6000 at scale zero.
     */
    @Override
    protected BigDecimal initTransportLimit() {
        return BigDecimal.valueOf(6000L);
    }
}
