/*
 * Uses the sum of main and sideline dependent revenue as the flat-rate base in place of the
 * job-expenses flat base, and adjusts the required inputs to match. The flat formula itself is the
 * inherited one.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcFurtherExpensesService_BS extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_BS(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
			IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
		switch (what) {
		case FLAT:
			// Example: main 60000 and sideline 8000 give a base of 68000, which is passed to the
			// inherited flat calculation.
			return flat(globals, expenses, BigMathUtils.add(revenue.getDependentMain(), revenue.getDependentSideline()));
		default:
			return super.eval(what, globals, revenue, expenses);
		}
	}
	
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) id) {
			case DependentMain:
			case DependentSideline:
				return true;
			// JobExpensesFlatBase is reported as not required because FLAT no longer reads it
			// here; without this case the parent would report it as needed.
			case JobExpensesFlatBase:
				return false;
			default:
				break;
			}
		}
		return super.requires(id);
	}

}
