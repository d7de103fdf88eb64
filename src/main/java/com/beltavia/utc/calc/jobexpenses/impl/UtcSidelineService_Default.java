/*
 * Computes sideline job-expense amounts on top of the flat-rate logic of AbstractFlatrateService.
 * The sideline section of the configuration supplies both the flat-rate settings and the cap on
 * effective expenses. eval() returns one of three amounts: the capped effective expenses, a flat
 * amount built from the sideline flat base minus exempt fire-service pay, or the larger of the two
 * for STANDARD. Work-day reduction uses an explicit sideline reduction factor when one is set and
 * otherwise defers to the parent.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcSidelineService;

import java.math.BigDecimal;

public class UtcSidelineService_Default extends AbstractFlatrateService
	implements IUtcSidelineService
{

	public UtcSidelineService_Default (
		final ITaxRegistry taxRegistry, final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	@Override
	protected IUtcJobExpensesConfig.IFlatRate getFlatRateConfig ()
	{
		return getServiceConfig ()
			.sideline ();
	}

	@Override
	protected BigDecimal getEffectiveMax ()
	{
		// When the configuration has no sideline section, null is returned instead of
		// dereferencing the missing section.
		if (getServiceConfig ().sideline () != null)
		{
			return getServiceConfig ().sideline ().limit ();
		}
		return null;
	}

	@Override
	public boolean requires (
		final IUtcId id)
	{
		if (id instanceof IUtcPersonalRevenue.Id)
		{
			switch ((IUtcPersonalRevenue.Id) id)
			{
			case DependentMain:
			case DependentSideline:
			case JobExpensesSidelineFlatBase:
			case FireService:
				return true;
			default:
				return false;
			}
		}
		else if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case SidelineReductionFactor:
			case SidelineEffective:
			case SidelineExpenses:
			case SidelineFlat:
				return true;
			default:
				return false;
			}
		}
		// Ids of other types fall through to the parent; for the two listed enums, unlisted
		// members return false without consulting the parent.
		return super.requires (id);
	}

	@Override
	public BigDecimal eval (
		final What what, final IUtcTaxGlobalsNp globals,
		final IUtcPersonalRevenue revenue, final IUtcJobExpenses expenses)
	{
		switch (what)
		{
		case EFFECTIVE:
			return effective (globals, expenses, expenses.getSidelineExpenses ());
		case FLAT:
			// flat base reduced by the exempt part of the fire service pay
			final BigDecimal fireservice = BigMathUtils.amin (
				revenue.getFireService (), getServiceConfig ()
					.fireserviceExempt ());
			return flat (globals, expenses, BigMathUtils.subtract (
				revenue.getJobExpensesSidelineFlatBase (), fireservice));
		case STANDARD:
			// STANDARD picks the larger of the effective and flat amounts already stored on
			// expenses rather than recomputing them.
			return BigMathUtils.max (
				expenses.getSidelineEffective (), expenses.getSidelineFlat ());
		default:
			return null;
		}
	}

	@Override
	protected BigDecimal reduceByWorkDays (
		final IUtcTaxGlobalsNp globals, final IUtcJobExpenses expenses,
		final BigDecimal value)
	{
		// A set SidelineReductionFactor replaces the parent's work-day reduction entirely; for
		// example, a value of 1000 with factor 0.5 gives 500.
		if (expenses.getSidelineReductionFactor () != null)
		{
			return BigMathUtils.multiply (
				value, expenses.getSidelineReductionFactor ());
		}
		else
		{
			return super.reduceByWorkDays (globals, expenses, value);
		}
	}

}
