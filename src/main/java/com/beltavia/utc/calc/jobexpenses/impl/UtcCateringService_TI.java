/*
 * Catering variant that lets a further reduction factor from the expenses replace the normal
 * work-day reduction of every cap used by the inherited catering, cateringMax and total logic.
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
 * The Class UtcCateringService_TI.
 */
public class UtcCateringService_TI extends UtcCateringService_Default
{

	/**
	 * Instantiates a new utc catering service_ ti.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public UtcCateringService_TI(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_Default#requires(com.beltavia.utc.calc.core.IUtcId)
	 */
	@Override
	public boolean requires(IUtcId id)
	{
		// FurtherReductionFactor is needed on top of the Default catering ids.
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case FurtherReductionFactor:
				return true;
			default:
				break;
			}
		}

		return super.requires(id);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.AbstractJobExpensesService#reduceByWorkDays(com.beltavia.utc.calc.core.IUtcTaxGlobalsNp, com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses, java.math.BigDecimal)
	 */
	@Override
	protected BigDecimal reduceByWorkDays(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal value)
	{
		// When the factor is set, the value is only multiplied by it and the base tax-day
		// reduction is skipped: a max of 3200 with a factor of 0.75 yields 2400. A null factor
		// falls back to the parent reduction.
		if (expenses.getFurtherReductionFactor() != null)
			return BigMathUtils.multiply(value, expenses.getFurtherReductionFactor());
		else
			return super.reduceByWorkDays(globals, expenses, value);
	}
}
