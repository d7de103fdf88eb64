/*
 * Computes further job expenses on top of AbstractFlatrateService, using the further flat-rate
 * config and its limit as the effective maximum. eval maps EFFECTIVE to further expenses plus
 * association fees, FLAT to the job-expenses flat base, and STANDARD to the larger of the stored
 * effective and flat amounts. flat first tries a modest flat-rate table for small bases and
 * otherwise uses the inherited formula. Whenever a further reduction factor is set, it replaces
 * the work-day reduction.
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

public class UtcFurtherExpensesService_Default extends	AbstractFlatrateService implements IUtcFurtherExpensesService {

	public UtcFurtherExpensesService_Default(ITaxRegistry taxRegistry,
			IUtcJobExpensesConfig config) {
		super(taxRegistry, config);
	}
	
	@Override
	protected IUtcJobExpensesConfig.IFlatRate getFlatRateConfig() {
		return getServiceConfig().further();
	}
	
	@Override
	protected BigDecimal getEffectiveMax() {
		// Without a further config there is no effective maximum, and null is returned.
		if (getServiceConfig().further() != null) {
			return getServiceConfig().further().limit();
		}
		return null;
	}

	@Override
	public boolean requires(IUtcId id) {
		// Every personal-revenue or job-expenses id is answered here, so the parent is consulted
		// only for ids of other types. Subclasses that add such ids must check them before calling
		// this, or after it returns false.
		if (id instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) id) {
			case JobExpensesFlatBase:
				return true;
			default:
				return false;
			}
			
		}
		if (id instanceof IUtcJobExpenses.Id) {
			switch ((IUtcJobExpenses.Id) id) {
			case FurtherReductionFactor:
			case FurtherExpenses:
			case FurtherEffective:
			case FurtherFlat:
			case AssociationFeeExpenses:
				return true;
			default:
				return false;
			}
		}
		return super.requires(id);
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
			// STANDARD picks the larger stored amount: effective 1500 and flat 2000 give 2000.
			return BigMathUtils.max(expenses.getFurtherEffective(),
					expenses.getFurtherFlat());
		default:
			return null;
		}
	}
	@Override
	protected BigDecimal flat(IUtcTaxGlobalsNp globals,
			IUtcJobExpenses expenses, BigDecimal base) {
		if (base != null) {
			if (base.compareTo(BigDecimal.ZERO) > 0) {
				IUtcJobExpensesConfig.IFlatRate modest = getServiceConfig().furtherModest();
				// The modest table applies only when the base, as given, is at most its limit;
				// larger bases, or a missing modest config, use the inherited flat formula.
				if (modest != null
						&& BigMathUtils.compare(base, modest.limit()) <= 0) {
					// The base is expanded to a full tax year and capped at the modest limit
					// before the formula, so the bounds apply to a yearly amount and the day
					// reduction comes last.
					BigDecimal fullYearBase = expandToTaxYear(globals, base);
					BigDecimal calculationBase = BigMathUtils.amin(fullYearBase, modest.limit());
					BigDecimal result = null;
					result = BigMathUtils.add(modest.origin(), BigMathUtils
							.multiply(calculationBase, modest.gradient()));
					result = BigMathUtils.amax(result,
							modest.min());
					result = BigMathUtils.amin(result,
							modest.max());
					// Example: origin 0 and gradient 0.2 on a capped base of 4000 give 800. Min
					// 600 and max 2000 leave it, and the base cap leaves 800; then the hook and
					// the work-day reduction apply.
					result = BigMathUtils.amin(result, calculationBase);
					result = cantonSpecificReduction(result);
					result = reduceByWorkDays(globals, expenses, result);
					return result;
				}
				return super.flat(globals, expenses, base);
			}
		}		
		// A null or non-positive base yields null.
		return null;
	}
	/*
	 * Hook for a canton-specific adjustment of the modest flat rate.
	 */
	protected BigDecimal cantonSpecificReduction(BigDecimal result) {
		// Returns the modest result unchanged, so without an override only the work-day reduction
		// follows.
		return result;
	}
	@Override
	protected BigDecimal reduceByWorkDays(IUtcTaxGlobalsNp globals,
			IUtcJobExpenses expenses, BigDecimal value) {
		// A set FurtherReductionFactor replaces the inherited work-day reduction: a value of 2000
		// with factor 0.5 gives 1000 whatever the work days are. This also affects every subclass
		// that calls reduceByWorkDays.
		if (expenses.getFurtherReductionFactor() != null) {
			return BigMathUtils.multiply(value, expenses.getFurtherReductionFactor());
		}
		return super.reduceByWorkDays(globals, expenses, value);
	}
}
