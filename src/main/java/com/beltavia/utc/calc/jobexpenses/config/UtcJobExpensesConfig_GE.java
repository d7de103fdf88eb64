/*
 * Supplies a job-expenses configuration that replaces only the public-transport steps of
 * UtcJobExpensesConfig with one fixed RateStep, while both constructors just forward their
 * arguments to the superclass.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

public class UtcJobExpensesConfig_GE extends UtcJobExpensesConfig {

    public UtcJobExpensesConfig_GE(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, taxYear);
    }

    public UtcJobExpensesConfig_GE(ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, int taxYear) {
        super(taxFactorsProvider, module, moduleType, taxYear);
    }

    /**
     * Builds a fresh one-element array on each call, so a caller that changes it cannot alter
     * later results; 500.0 is the only non-zero RateStep argument.
     */
    @Override
    protected IUtcJobExpensesConfig.IStep[] initTransportPublic() {
        return new IStep[]{new RateStep(500.0D, 0.0D, 0.0D)};
    }

}
