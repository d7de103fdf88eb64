/*
 * Flat-rate variant that scales origin, min and max through reduceByTaxDays instead of the
 * work-day reduction, clamps the linear amount between the scaled bounds and caps it at the base.
 * Evaluation kinds and required inputs are inherited.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcFurtherExpensesService_CH_TI extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_CH_TI(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}
	
	@Override
	protected BigDecimal flat(IUtcTaxGlobalsNp globals,
			IUtcJobExpenses expenses, BigDecimal base) {
		BigDecimal result = null;
		if (base != null) {
			if (base.compareTo(BigDecimal.ZERO) > 0) {
				IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
				if (config != null) {
					// reduceByTaxDays takes no expenses argument, so the parent's reduceByWorkDays
					// override with its FurtherReductionFactor plays no part on this path.
					result = BigMathUtils.add(reduceByTaxDays(globals, config.origin()), BigMathUtils.multiply(base, config
							.gradient()));
					result = BigMathUtils.amax(result, reduceByTaxDays(globals, config.min()));
					result = BigMathUtils.amin(result, reduceByTaxDays(globals, config.max()));
					result = BigMathUtils.amin(result, base);
				}
			}
		}
		return result;
	}


}
