/*
 * Evaluates all three further-expense kinds itself. EFFECTIVE uses further expenses plus
 * association fees, FLAT uses the job-expenses flat base, and STANDARD is the sum of the stored
 * effective and flat amounts. The flat formula scales the day-reduced min and max by the main
 * activity factor, clamps the linear origin-plus-gradient amount between them and caps it at the
 * base. ActivityFactorMain is added to the required inputs.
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

public class UtcFurtherExpensesService_CH_FR extends
		UtcFurtherExpensesService_Default {

	public UtcFurtherExpensesService_CH_FR(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
			IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
		switch (what) {
		case EFFECTIVE:
			return effective(globals, expenses, BigMathUtils.add(
					expenses.getFurtherExpenses(),
					expenses.getAssociationFeeExpenses()));
		case FLAT:
			return flat(globals, expenses, revenue.getJobExpensesFlatBase());
		case STANDARD:
			return BigMathUtils.add(expenses.getFurtherEffective(),
					expenses.getFurtherFlat());
		default:
			// Unlike the parent, kinds not listed here yield null instead of delegating.
			return null;
		}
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

					// A missing factor counts as 1, so the bounds are then only day-reduced.
					if (activityFactor == null) {
						activityFactor = BigDecimal.ONE;
					}
					result = BigMathUtils.add(
							reduceByWorkDays(globals, expenses, config.origin()),
							BigMathUtils.multiply(base, config.gradient()));
					// Worked case with no day reduction: origin 0 and gradient 0.03 on a base of
					// 80000 give 2400. A factor of 0.5 turns min 2000 and max 4000 into 1000 and
					// 2000, so the result becomes 2000, which is below the base.
					result = BigMathUtils.amax(result, BigMathUtils
							.multiply(reduceByWorkDays(globals, expenses,
									config.min()), activityFactor));
					result = BigMathUtils.amin(result, BigMathUtils
							.multiply(reduceByWorkDays(globals, expenses,
									config.max()), activityFactor));
					result = BigMathUtils.amin(result, base);
				}
			}
		}
		return result;
	}
	
	@Override
	public boolean requires(IUtcId id) {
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
