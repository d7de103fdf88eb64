/*
 * Further expenses service that keeps the parent's flat, effective and requires rules and supplies
 * only its own eval dispatch.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * Wallis
 */
public class UtcFurtherExpensesService_VS extends UtcFurtherExpensesService_Default {

    public UtcFurtherExpensesService_VS(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
	// FLAT takes its base from revenue and EFFECTIVE from the declared further expenses. STANDARD
	// adds the stored effective and flat results rather than taking the larger one, and any other
	// What value gives null.
	switch (what) {
	case EFFECTIVE:
	    return effective(globals, expenses, expenses.getFurtherExpenses());
	case FLAT:
	    return flat(globals, expenses, revenue.getJobExpensesFlatBase());
	case STANDARD:
	    return BigMathUtils.add(expenses.getFurtherEffective(), expenses.getFurtherFlat());
	default:
	    return null;
	}
    }

}
