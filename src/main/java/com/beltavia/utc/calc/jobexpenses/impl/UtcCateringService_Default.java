/*
 * Computes catering deductions for four kinds, plain or shift and subsidized or unsubsidized, each
 * with its own config block. eval maps each What value to one of three inherited helpers. catering
 * multiplies the kind's days by its daily rate and caps the product at the work-day-reduced max.
 * cateringMax returns that reduced max alone, and cateringRate returns the daily rate untouched.
 * Subclasses change results by overriding requires, catering or reduceByWorkDays, the last of
 * which the catering and max helpers route through.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * The Class UtcCateringService_Default.
 */
public class UtcCateringService_Default extends AbstractCateringService implements IUtcCateringService
{

	/**
	 * Instantiates a new utc catering service_ default.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public UtcCateringService_Default(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService#eval(com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService.What, com.beltavia.utc.calc.core.IUtcTaxGlobalsNp, com.beltavia.utc.calc.core.IUtcPersonalRevenue, com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses)
	 */
	@Override
	public BigDecimal eval(What what, IUtcTaxGlobalsNp globals, IUtcPersonalRevenue revenue, IUtcJobExpenses expenses)
	{
		switch (what)
		{
		case SHIFT_SUBSIDIZED:
			// Days come from the matching expenses field; for example, 220 days at a daily rate of
			// 15 give 3300, which is cut to a reduced max of 3200.
			return catering(getServiceConfig().cateringShiftSubsidized(), globals, expenses, expenses.getCateringShiftDaysSubsidized());

		case SHIFT_UNSUBSIDIZED:
			return catering(getServiceConfig().cateringShiftUnsubsidized(), globals, expenses, expenses.getCateringShiftDaysUnsubsidized());

		case SUBSIDIZED:
			return catering(getServiceConfig().cateringSubsidized(), globals, expenses, expenses.getCateringDaysSubsidized());

		case UNSUBSIDIZED:
			return catering(getServiceConfig().cateringUnsubsidized(), globals, expenses, expenses.getCateringDaysUnsubsidized());

		// MAX cases report the cap alone, so the caller sees the ceiling even when no days were
		// entered.
		case MAX_SHIFT_SUBSIDIZED:
			return cateringMax(getServiceConfig().cateringShiftSubsidized(), globals, expenses);

		case MAX_SHIFT_UNSUBSIDIZED:
			return cateringMax(getServiceConfig().cateringShiftUnsubsidized(), globals, expenses);

		case MAX_SUBSIDIZED:
			return cateringMax(getServiceConfig().cateringSubsidized(), globals, expenses);

		case MAX_UNSUBSIDIZED:
			return cateringMax(getServiceConfig().cateringUnsubsidized(), globals, expenses);

		// RATE cases return the configured daily rate without passing it through reduceByWorkDays.
		case RATE_SHIFT_SUBSIDIZED:
			return cateringRate(getServiceConfig().cateringShiftSubsidized(), globals);

		case RATE_SHIFT_UNSUBSIDIZED:
			return cateringRate(getServiceConfig().cateringShiftUnsubsidized(), globals);

		case RATE_SUBSIDIZED:
			return cateringRate(getServiceConfig().cateringSubsidized(), globals);

		case RATE_UNSUBSIDIZED:
			return cateringRate(getServiceConfig().cateringUnsubsidized(), globals);

		case STANDARD:
			return total(globals, revenue, expenses);
			
		// MAXIMUM always uses the unsubsidized cap, unlike total, which switches to the subsidized
		// cap when the unsubsidized sum is null.
		case MAXIMUM:
			return cateringMax(getServiceConfig().cateringUnsubsidized(), globals, expenses);

		default:
			return null;
		}
	}

	/**
	 * Total.
	 *
	 * @param globals the globals
	 * @param revenue the revenue
	 * @param expenses the expenses
	 * @return the big decimal
	 */
	protected BigDecimal total(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue revenue, IUtcJobExpenses expenses)
	{
		// Sums the amounts as entered, not values recomputed from days: subsidized 1000 plus shift
		// 200 plus unsubsidized 3000 gives 4200, which a cap of 3200 reduces to 3200.
		BigDecimal subsidized = BigMathUtils.add(expenses.getCateringSubsidized(), expenses.getCateringShiftSubsidized());
		BigDecimal unsubsidized = BigMathUtils.add(expenses.getCateringUnsubsidized(), expenses.getCateringShiftUnsubsidized());
		BigDecimal total = BigMathUtils.add(subsidized, unsubsidized);

		// Cap at the unsubsidized maximum if unsubsidized catering is present, otherwise at the subsidized maximum
		if (unsubsidized != null)
			total = BigMathUtils.amin(total, cateringMax(getServiceConfig().cateringUnsubsidized(), globals, expenses));
		else
			total = BigMathUtils.amin(total, cateringMax(getServiceConfig().cateringSubsidized(), globals, expenses));

		return total;
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.core.IUtcService#requires(com.beltavia.utc.calc.core.IUtcId)
	 */
	@Override
	public boolean requires(IUtcId id)
	{
		// Every job expense id outside the eight catering inputs returns false here without
		// reaching the parent; only other id types fall through to the period globals check, and
		// subclasses test their extra id before calling this.
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case CateringDaysSubsidized:
			case CateringDaysUnsubsidized:
			case CateringSubsidized:
			case CateringUnsubsidized:
			case CateringShiftDaysSubsidized:
			case CateringShiftDaysUnsubsidized:
			case CateringShiftSubsidized:
			case CateringShiftUnsubsidized:
				return true;
			default:
				return false;
			}
		}

		return super.requires(id);
	}
}
