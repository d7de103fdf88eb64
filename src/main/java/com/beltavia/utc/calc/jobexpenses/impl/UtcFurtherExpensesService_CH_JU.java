/*
 * Evaluates further expenses with FLAT based on the federal job-expenses flat base. Its flat
 * formula uses no origin, no day reduction and no cap at the base: base times gradient, clamped
 * between min and max, each scaled by the main activity factor. STANDARD sums the stored effective
 * and flat amounts but returns null when that sum is null or not positive, or when no flat-rate
 * config exists. The federal base and ActivityFactorMain are added to the required inputs.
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

public class UtcFurtherExpensesService_CH_JU extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_CH_JU(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
			IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
		switch (what) {
		case EFFECTIVE:
			return effective(globals,expenses, BigMathUtils.add(
					expenses.getFurtherExpenses(),
					expenses.getAssociationFeeExpenses()));
		case FLAT:
			return flat(globals, expenses,
					revenue.getJobExpensesFlatBaseFederal());
		case STANDARD:
			return standard(globals, expenses);
		default:
			// Other kinds yield null rather than falling back to the parent.
			return null;
		}
	}

	protected BigDecimal standard(IUtcTaxGlobalsNp globals,
			IUtcJobExpenses expenses) {
		BigDecimal base = BigMathUtils.add(expenses.getFurtherEffective(),
				expenses.getFurtherFlat());
		BigDecimal result = null;
		// Because the config check sits inside the base check, a missing config makes STANDARD
		// null even when the stored sum is positive.
		if (base != null) {
			if (base.compareTo(BigDecimal.ZERO) > 0) {
				IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
				if (config != null) {
					BigDecimal activityFactor = expenses
							.getActivityFactorMain();

					if (activityFactor == null) {
						activityFactor = BigDecimal.ONE;
					}
					// The sum is returned unchanged: an effective amount of 1200 plus a flat
					// amount of 1800 gives 3000.
					result = base;
				}
			}
		}
		return result;
	}

	@Override
	protected BigDecimal flat(IUtcTaxGlobalsNp globals,
			IUtcJobExpenses expenses, BigDecimal base) {
		BigDecimal result = null;
		if (base != null) {
			if (base.compareTo(BigDecimal.ZERO) > 0) {
				IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
				if (config != null) {
					BigDecimal activityFactor = expenses
							.getActivityFactorMain();

					if (activityFactor == null) {
						activityFactor = BigDecimal.ONE;
					}
					// Example: a base of 60000 at gradient 0.03 gives 1800. With factor 0.8, min
					// 2000 and max 4000 become 1600 and 3200, so 1800 stays; the bounds are not
					// passed through reduceByWorkDays here.
					result = BigMathUtils.multiply(base, config.gradient());
					result = BigMathUtils.amax(result, BigMathUtils
							.multiply(config.min(), activityFactor));
					result = BigMathUtils.amin(result, BigMathUtils
							.multiply(config.max(), activityFactor));
				}
			}
		}
		return result;
	}

	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) id) {
			case JobExpensesFlatBaseFederal:
				return true;
			default:
				break;
			}
		}
		// Personal-revenue ids other than the federal base fall through this check to the parent.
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
