package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * The Class AbstractCateringService.
 */
public abstract class AbstractCateringService extends AbstractJobExpensesService
{

	/**
	 * Instantiates a new abstract catering service.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public AbstractCateringService(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/**
	 * Catering.
	 *
	 * @param config the config
	 * @param globals the globals
	 * @param expenses the expenses
	 * @param days the days
	 * @return the big decimal
	 */
	BigDecimal catering(IUtcJobExpensesConfig.ICatering config, IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal days)
	{
		// Days times the daily rate, then capped at the configured maximum after reduceByWorkDays.
		// Subclasses that override reduceByWorkDays therefore change only the cap, never the
		// days-times-rate amount.
		BigDecimal result = BigMathUtils.multiply(days, config.dailyExact());
		result = BigMathUtils.amin(result, reduceByWorkDays(globals, expenses, config.max()));
		return result;
	}

	/**
	 * Catering max.
	 *
	 * @param config the config
	 * @param globals the globals
	 * @param expenses the expenses
	 * @return the big decimal
	 */
	BigDecimal cateringMax(IUtcJobExpensesConfig.ICatering config, IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses)
	{
		// The same reduced maximum that catering uses as its cap, so the two values stay
		// consistent.
		return reduceByWorkDays(globals, expenses, config.max());
	}

	/**
	 * Catering rate.
	 *
	 * @param config the config
	 * @param globals the globals
	 * @return the big decimal
	 */
	BigDecimal cateringRate(IUtcJobExpensesConfig.ICatering config, IUtcTaxGlobalsNp globals)
	{
		// The daily rate is returned as configured; no work-day reduction is applied to it.
		return config.dailyExact();
	}
}
