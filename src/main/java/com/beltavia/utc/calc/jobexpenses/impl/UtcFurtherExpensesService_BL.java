/*
 * Changes STANDARD so that it adds the effective and flat further-expense amounts stored on the
 * expenses, where the inherited evaluation takes the larger of the two. EFFECTIVE and FLAT come
 * from the parent.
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

public class UtcFurtherExpensesService_BL extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_BL(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
			IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
		switch (what) {
		case STANDARD:
			// Reads the stored FurtherEffective and FurtherFlat values rather than recomputing
			// them, so the sum reflects whatever the expenses object holds at call time; for
			// example, 1200 and 1800 give 3000.
			return BigMathUtils.add(expenses.getFurtherEffective(),
					expenses.getFurtherFlat());
		default:
			return super.eval(what, globals, revenue, expenses);
		}
	}

}
