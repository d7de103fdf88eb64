/*
 * Catering variant whose per-kind caps are scaled by a workload factor from the expenses. Only the
 * catering override applies it, so MAX, MAXIMUM and STANDARD results still use the unscaled
 * inherited caps.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * The Class UtcCateringService_BS.
 */
public class UtcCateringService_BS extends UtcCateringService_Default
{

	/**
	 * Instantiates a new utc catering service_ bs.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public UtcCateringService_BS(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_Default#requires(com.beltavia.utc.calc.core.IUtcId)
	 */
	@Override
	public boolean requires(IUtcId id)
	{
		// WorkloadFactor is added to the Default ids; every other id falls through to the parent
		// check.
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case WorkloadFactor:
				return true;
			default:
				break;
			}
		}

		return super.requires(id);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.AbstractCateringService#catering(com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig.ICatering, com.beltavia.utc.calc.core.IUtcTaxGlobalsNp, com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses, java.math.BigDecimal)
	 */
	@Override
	BigDecimal catering(IUtcJobExpensesConfig.ICatering config, IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal days)
	{
		// The claim itself is not scaled; only the cap is.
		BigDecimal result = BigMathUtils.multiply(days, config.dailyExact());
		BigDecimal max = reduceByWorkDays(globals, expenses, config.max());
		BigDecimal workloadFactor = expenses.getWorkloadFactor();
		// With 200 days at 15 the claim is 3000; a reduced cap of 3200 times a factor of 0.8 gives
		// 2560, so 2560 is returned. A null factor keeps the plain reduced cap, which matches the
		// parent catering.
		if (workloadFactor != null)
			max = BigMathUtils.multiply(max, workloadFactor);
		result = BigMathUtils.amin(result, max);
		return result;
	}
}
