/*
 * Replaces the inherited flat-rate formula with one where origin, min and max each go through
 * reduceByWorkDays before use, and adds ActivityFactorMain to the reported inputs. The flat amount
 * grows linearly with the base, is clamped between the scaled min and max, and is finally capped
 * at the base itself.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcFurtherExpensesService_AR extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_AR(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	protected BigDecimal flat(IUtcTaxGlobalsNp globals,
			IUtcJobExpenses expenses, BigDecimal base) {
		BigDecimal result = null;
		// A null or non-positive base, or a missing flat-rate config, yields null rather than
		// zero, so callers see the flat amount as absent.
		if (base != null) {
			if (base.compareTo(BigDecimal.ZERO) > 0) {
				IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
				BigDecimal activityFactor = expenses.getActivityFactorMain();
				if (activityFactor == null) {
					activityFactor = BigDecimal.ONE;
				}

				if (config != null) {
					// Worked case with no day reduction: origin 0 and gradient 0.03 on a base of
					// 50000 give 1500. Min 2000 lifts this to 2000, max 4000 leaves it, and the
					// base cap leaves 2000.
					result = reduceByWorkDays(globals, expenses,
							config.origin());
					result = BigMathUtils.add(result,
							BigMathUtils.multiply(base, config.gradient()));
					result = BigMathUtils
							.amax(result,
									reduceByWorkDays(globals, expenses,
											config.min()));
					result = BigMathUtils
							.amin(result,
									reduceByWorkDays(globals, expenses,
											config.max()));
					// The final cap keeps the deduction from exceeding the base, which matters
					// when the min floor is larger than a small base.
					result = BigMathUtils.amin(result, base);
				}
			}
		}
		return result;
	}
	
	@Override
	public boolean requires(IUtcId id) {
		// Only ActivityFactorMain is added; every other id keeps the inherited answer.
		if (id instanceof IUtcJobExpenses.Id) {
			switch ((IUtcJobExpenses.Id) id) {
			case ActivityFactorMain:
				return true;
			default:
				break;
			}
		}
		return super.requires(id);
	}
}
