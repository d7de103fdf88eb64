/*
 * Association-fee service that contributes nothing: it declares no inputs and evaluates every
 * request to null.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcAssociationFeeService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcNullAssociationFeeService extends
	UTCAbstractTaxCalcService<IUtcJobExpensesConfig> implements
	IUtcAssociationFeeService {

    public UtcNullAssociationFeeService(ITaxRegistry taxRegistry,
	    IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
	// Returning false for every id means this service adds no dependencies to the calculation.
	return false;
    }

    @Override
    public BigDecimal eval(IUtcAssociationFeeService.What what, IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
	// Gives null rather than zero for every What value, whatever the globals, revenue and expenses
	// passed in.
	return null;
    }

}
