package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * The Class AbstractTransportService.
 */
public abstract class AbstractTransportService extends AbstractJobExpensesService
{

	/**
	 * Instantiates a new abstract transport service.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public AbstractTransportService(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/**
	 * Rate.
	 *
	 * @param globals the globals
	 * @param steps the steps
	 * @param distance the distance
	 * @return the big decimal
	 */
	protected BigDecimal rate(IUtcTaxGlobalsNp globals, IUtcJobExpensesConfig.IStep[] steps, BigDecimal distance)
	{
		// Steps are scanned in array order, and the first step whose limit is null or at least the
		// distance wins. Steps must therefore be ordered by ascending limit, with any open-ended
		// step last. For example, with limits 10, 30 and null, a distance of 25 picks the second
		// step. A null or non-positive distance, or no match, returns null.
		if (distance != null && distance.compareTo(BigDecimal.ZERO) > 0)
			for (IUtcJobExpensesConfig.IStep step : steps)
			{
				BigDecimal limit = step.limit();
				if (limit == null || limit.compareTo(distance) >= 0)
					return step.rate();
			}
		return null;
	}

	/**
	 * Minimum.
	 *
	 * @param globals the globals
	 * @param steps the steps
	 * @param distance the distance
	 * @return the big decimal
	 */
	protected BigDecimal minimum(IUtcTaxGlobalsNp globals, IUtcJobExpensesConfig.IStep[] steps, BigDecimal distance)
	{
		// Uses the same step matching as rate, but returns the step's minimum value.
		if (distance != null && distance.compareTo(BigDecimal.ZERO) > 0)
			for (IUtcJobExpensesConfig.IStep step : steps)
			{
				BigDecimal limit = step.limit();
				if (limit == null || limit.compareTo(distance) >= 0)
					return step.minValue();
			}
		return null;
	}

	/**
	 * Limit.
	 *
	 * @param globals the globals
	 * @param steps the steps
	 * @return the big decimal
	 */
	protected BigDecimal limit(IUtcTaxGlobalsNp globals, IUtcJobExpensesConfig.IStep[] steps)
	{
		// The last step's limit, which is null when that step is open-ended. An empty array
		// returns null.
		if (steps.length > 0)
			return steps[steps.length - 1].limit();
		return null;
	}

}
