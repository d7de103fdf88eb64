/*
 * Reentry service that contributes nothing: it declares no inputs and evaluates every request to
 * null.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;

import java.math.BigDecimal;

public class UtcNullReentryService extends
	UTCAbstractTaxCalcService<IUtcJobExpensesConfig> implements
	IUtcReentryService {

    public UtcNullReentryService(ITaxRegistry taxRegistry,
	    IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
	// Returning false for every id means this service adds no dependencies to the calculation.
	return false;
    }

    @Override
    public BigDecimal eval(IUtcReentryService.What what, IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
	// Gives null rather than zero for every What value, whatever inputs are passed.
	return null;
    }

}
