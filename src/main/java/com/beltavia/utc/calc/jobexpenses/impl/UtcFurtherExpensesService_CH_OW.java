/*
 * Flat-rate variant that scales min and max by the workload factor before reduceByWorkDays, then
 * clamps the linear origin-plus-gradient amount between them and caps it at the base.
 * WorkloadFactor is added to the required inputs.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

@Deprecated
public class UtcFurtherExpensesService_CH_OW extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_CH_OW(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		boolean retval = super.requires(id);
		// WorkloadFactor is checked only after the parent says no. The parent's job-expenses
		// switch returns false for it, so this branch reports it as required.
		if (!retval && id instanceof IUtcJobExpenses.Id) {
			switch ((IUtcJobExpenses.Id) id) {
			case WorkloadFactor:
				return true;
			default:
				break;
			}
		}
		return retval;
	}

	@Override
	protected BigDecimal flat(IUtcTaxGlobalsNp globals,
			IUtcJobExpenses expenses, BigDecimal base) {
		BigDecimal result = null;
		if (base != null) {
			if (base.compareTo(BigDecimal.ZERO) > 0) {
				IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
				if (config != null) {
					BigDecimal factor = expenses.getWorkloadFactor();
					result = BigMathUtils.add(reduceByWorkDays(globals, expenses,
							config.origin()), BigMathUtils.multiply(base, config
							.gradient()));
					// The factor scales the bounds before the day reduction: min 2000 with factor
					// 0.5 becomes 1000, which then goes through reduceByWorkDays.
					result = BigMathUtils.amax(result, 
							reduceByWorkDays(globals, expenses, 
							BigMathUtils.multiply(config.min(), factor)));
					result = BigMathUtils.amin(result, 
							reduceByWorkDays(globals, expenses,
							BigMathUtils.multiply(config.max(), factor)));
					result = BigMathUtils.amin(result, base);
				}
			}
		}
		return result;
	}

}
