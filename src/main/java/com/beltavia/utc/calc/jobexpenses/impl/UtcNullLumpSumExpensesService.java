/*
 * Lump-sum expenses service that contributes nothing: it declares no inputs and evaluates to null.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcLumpSumExpensesService;

import java.math.BigDecimal;

public class UtcNullLumpSumExpensesService extends
	UTCAbstractTaxCalcService<IUtcJobExpensesConfig> implements
	IUtcLumpSumExpensesService {

    public UtcNullLumpSumExpensesService(ITaxRegistry taxRegistry,
	    IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
	// Returning false for every id means this service asks for no inputs at all.
	return false;
    }

    @Override
    public BigDecimal eval(IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
	// Matches the lump-sum interface's eval without a What argument, and the result is null for
	// any inputs, not zero.
	return null;
    }

}
