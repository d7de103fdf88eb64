/*
 * Catering variant that scales every work-day-reduced amount by the main activity factor from the
 * expenses, and otherwise keeps the Default evaluation logic. The inherited catering and
 * cateringMax both cap through reduceByWorkDays, so the factor shrinks each cap and each MAX
 * result, while the RATE cases stay unscaled.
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
 * The Class UtcCateringService_ActivityDepending.
 */
public class UtcCateringService_ActivityDepending extends UtcCateringService_Default
{

	/**
	 * Instantiates a new utc catering service_ activity depending.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public UtcCateringService_ActivityDepending(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_Default#requires(com.beltavia.utc.calc.core.IUtcId)
	 */
	@Override
	public boolean requires(IUtcId id)
	{
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case ActivityFactorMain:
				return true;
			default:
				break;
			}
		}

		// Besides ActivityFactorMain, the Default catering ids are still needed, and so are the
		// period globals for ids that are not expense ids.
		return super.requires(id);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.impl.AbstractJobExpensesService#reduceByWorkDays(com.beltavia.utc.calc.core.IUtcTaxGlobalsNp, com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses, java.math.BigDecimal)
	 */
	@Override
	protected BigDecimal reduceByWorkDays(IUtcTaxGlobalsNp globals, IUtcJobExpenses expenses, BigDecimal value)
	{
		// The base reduction comes first, then the factor: a reduced cap of 3200 with factor 0.5
		// becomes 1600; a null factor leaves the reduced value as is.
		BigDecimal result = super.reduceByWorkDays(globals, expenses, value);
		if (expenses.getActivityFactorMain() != null)
			result = BigMathUtils.multiply(result, expenses.getActivityFactorMain());
		return result;
	}
}
