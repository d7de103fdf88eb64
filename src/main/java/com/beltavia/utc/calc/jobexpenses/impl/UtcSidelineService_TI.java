/*
 * Sideline calculation identical to the default, except that requires() also declares
 * FurtherReductionFactor as a dependency.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

public class UtcSidelineService_TI extends UtcSidelineService_Default
{

	public UtcSidelineService_TI (
		final ITaxRegistry taxRegistry, final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	@Override
	public boolean requires (
		final IUtcId id)
	{
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case FurtherReductionFactor:
				return true;
			default:
				// Other job-expense ids break out of the switch, so the full default dependency
				// list is still consulted through super.
				break;
			}
		}
		return super.requires (id);
	}

}
