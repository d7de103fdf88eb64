/*
 * Transport variant that scales the bike limit by the main activity factor; for example, a limit
 * of 700 with factor 0.6 becomes 420. The default bike() calls bikeLimit() both as its cap and as
 * its no-days amount, so the scaled limit flows into the bike deduction. bikeDaily() still spreads
 * the unscaled step limit.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcTransportService_CH_BikeActivityDepending extends
	UtcTransportService_Default
{

	public UtcTransportService_CH_BikeActivityDepending (
		final ITaxRegistry taxRegistry, final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	@Override
	protected BigDecimal bikeLimit (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		BigDecimal bikeLimit = super.bikeLimit (globals, revenue, expenses);
		// Without a factor, the inherited tax-day-reduced limit is returned unchanged.
		if (expenses.getActivityFactorMain () != null)
		{
			bikeLimit = BigMathUtils.multiply (
				bikeLimit, expenses.getActivityFactorMain ());
		}
		return bikeLimit;
	}

	@Override
	public boolean requires (
		final IUtcId id)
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
		return super.requires (id);
	}

}
