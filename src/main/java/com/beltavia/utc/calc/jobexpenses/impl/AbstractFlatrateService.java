package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * The Class AbstractFlatrateService.
 */
public abstract class AbstractFlatrateService extends AbstractJobExpensesService
{

	/**
	 * Instantiates a new abstract flatrate service.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public AbstractFlatrateService(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/**
	 * Gets the flat rate config.
	 *
	 * @return the flat rate config
	 */
	protected abstract IUtcJobExpensesConfig.IFlatRate getFlatRateConfig();

	/**
	 * Gets the effective max.
	 *
	 * @return the effective max
	 */
	protected abstract BigDecimal getEffectiveMax();

	/**
	 * Flat.
	 *
	 * @param globals the globals
	 * @param expenses the expenses
	 * @param base the base
	 * @return the big decimal
	 */
	protected BigDecimal flat(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal base)
	{
		BigDecimal result = null;

		// Only a positive base gives a value. A null, zero or negative base, or a missing
		// flat-rate config, returns null.
		if (base != null && base.compareTo(BigDecimal.ZERO) > 0)
		{
			IUtcJobExpensesConfig.IFlatRate config = getFlatRateConfig();
			if (config != null)
			{
				// origin plus base times gradient, then raised to min, lowered to max, and finally
				// never above base. The base cap is applied last, so it wins over min. For
				// example, origin 100, gradient 0.03 and base 10000 give 400, which min 600 raises
				// to 600. With base 500, the result is 500.
				result = BigMathUtils.add(reduceByWorkDays(globals, expenses, config.origin()), BigMathUtils.multiply(base, config.gradient()));
				result = BigMathUtils.amax(result, reduceByWorkDays(globals, expenses, config.min()));

				result = BigMathUtils.amin(result, reduceByWorkDays(globals, expenses, config.max()));
				result = BigMathUtils.amin(result, base);
			}
		}
		return result;
	}

	/**
	 * Effective.
	 *
	 * @param globals the globals
	 * @param expenses the expenses
	 * @param value the value
	 * @return the big decimal
	 */
	protected BigDecimal effective(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal value)
	{
		BigDecimal result = value;
		if (value != null)
		{
			BigDecimal max = getEffectiveMax();
			// With no effective maximum, the value passes through uncapped.
			if (max != null)
				result = BigMathUtils.amin(result, reduceByWorkDays(globals, expenses, max));
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.AbstractJobExpensesService#reduceByWorkDays(com.beltavia.utc.calc.core.IUtcTaxGlobalsNp, com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses, java.math.BigDecimal)
	 */
	@Override
	protected BigDecimal reduceByWorkDays(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal value)
	{
		// A flat rate that is not pro rata keeps its full amounts. A missing config falls through
		// to the work-day reduction.
		if (getFlatRateConfig() != null && !getFlatRateConfig().isProRata())
			return value;
		else
			return super.reduceByWorkDays(globals, expenses, value);
	}

}
