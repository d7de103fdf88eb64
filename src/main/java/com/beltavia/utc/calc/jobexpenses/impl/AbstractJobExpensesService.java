package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * The Class AbstractJobExpensesService.
 */
public abstract class AbstractJobExpensesService extends UTCAbstractTaxCalcService<IUtcJobExpensesConfig> implements IUtcService
{

	/**
	 * Instantiates a new abstract job expenses service.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public AbstractJobExpensesService(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/**
	 * Reduce by work days.
	 *
	 * @param globals the globals
	 * @param expenses the expenses
	 * @param value the value
	 * @return the big decimal
	 */
	protected BigDecimal reduceByWorkDays(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal value)
	{
		// The default reduction depends only on tax days from globals. Subclasses override this to
		// also apply per-person factors from expenses.
		return reduceByTaxDays(globals, value);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.core.IUtcService#requires(com.beltavia.utc.calc.core.IUtcId)
	 */
	@Override
	public boolean requires(IUtcId id)
	{
		// Only PeriodFrom and PeriodTo of globals are declared, since the tax-day reduction needs
		// them. Every other id returns false here, and subclasses add their own ids before
		// delegating.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId)
		{
			switch ((IUtcTaxGlobalsNp.GlobalsId) id)
			{
			case PeriodFrom:
				return true;
			case PeriodTo:
				return true;
			default:
				return false;
			}
		}

		return false;
	}

}
