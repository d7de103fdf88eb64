/*
 * Changes only the EFFECTIVE result, so that it is built from the further expenses alone and
 * leaves out the association fees that the inherited evaluation adds. FLAT and STANDARD keep their
 * inherited behaviour.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcFurtherExpensesService_BE extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_BE(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
			IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
		// Other kinds delegate to the parent, so a change to the parent's eval also changes the
		// results of this service.
		switch (what) {
		case EFFECTIVE:
			return effective(globals, expenses, expenses.getFurtherExpenses());
		default:
			return super.eval(what, globals, revenue, expenses);
		}
	}


}
