/*
 * Computes the further expenses deduction. eval dispatches on What: FLAT runs the overridden flat
 * rule, EFFECTIVE uses the inherited effective rule, and STANDARD adds the two stored results. The
 * flat amount is the base times the configured gradient. It is held between the work-day-reduced
 * minimum and maximum, each scaled by the main activity factor, and never rises above the base
 * itself. requires adds ActivityFactorMain, which flat reads, to the parent's ids.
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

/**
 * Fribourg: flat limits are reduced by work days and scaled by the main activity factor.
 */
public class UtcFurtherExpensesService_FR extends UtcFurtherExpensesService_Default {

    public UtcFurtherExpensesService_FR(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config) {
	super(taxRegistry, config);
    }

    @Override
    protected BigDecimal flat(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal base) {
	BigDecimal result = null;
	// A null, zero or negative base, or a missing flat-rate config, leaves result null, so the
	// method returns null rather than zero.
	if (base != null && base.compareTo(BigDecimal.ZERO) > 0) {
	    IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
	    BigDecimal activityFactor = expenses.getActivityFactorMain();
	    // A missing activity factor counts as 1, which leaves the work-day-reduced limits
	    // unscaled.
	    if (activityFactor == null) {
		activityFactor = BigDecimal.ONE;
	    }
	    if (config != null) {
		result = BigMathUtils.add(result,
			BigMathUtils.multiply(base, config.gradient()));

		// amax sets the floor and amin sets the cap. Example: base 50000 with gradient 0.03 gives
		// 1500. If reduceByWorkDays leaves min 2000 and max 4000 as they are and the factor is
		// 0.5, the bounds become 1000 and 2000, so 1500 stays.
		result = BigMathUtils.amax(
			result,
			BigMathUtils.multiply(
				reduceByWorkDays(globals, expenses, config.min()),
				activityFactor));
		result = BigMathUtils.amin(
			result,
			BigMathUtils.multiply(
				reduceByWorkDays(globals, expenses, config.max()),
				activityFactor));
		// The last cap keeps the deduction at or below the base, so a small base cannot get a
		// minimum larger than itself.
		result = BigMathUtils.amin(result, base);
	    }
	}
	return result;
    }

    @Override
    public BigDecimal eval(IUtcFurtherExpensesService.What what, IUtcTaxGlobalsNp globals,
	    IUtcPersonalRevenue revenue, IUtcJobExpenses expenses) {
	// STANDARD adds the stored effective and flat values rather than taking the larger of the two.
	switch (what) {
	case EFFECTIVE:
	    return effective(globals, expenses, expenses.getFurtherExpenses());
	case FLAT:
	    return flat(globals, expenses, revenue.getJobExpensesFlatBase());
	case STANDARD:
	    return BigMathUtils.add(expenses.getFurtherEffective(),
		    expenses.getFurtherFlat());
	default:
	    return null;
	}
    }

    @Override
    public boolean requires(IUtcId id) {
	if (id instanceof IUtcJobExpenses.Id) {
	    switch (((IUtcJobExpenses.Id) id)) {
	    case ActivityFactorMain:
		return true;
	    default:
		return super.requires(id);
	    }
	} else {
	    return super.requires(id);
	}
    }

}
