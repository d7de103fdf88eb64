/*
 * Transport variant in which cars and motorbikes share one per-distance rate, and the bike amount
 * scales with the main activity factor. price() looks up the car step table using the car and
 * motorbike distances added together. Both carPrice() and motorbikePrice() return that same rate,
 * so the motorbike step table is not consulted. requires() adds ActivityFactorMain to the default
 * dependencies.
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

public class UtcTransportService_AR extends UtcTransportService_Default
{

	public UtcTransportService_AR (
		final ITaxRegistry taxRegistry, final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	// one rate for car and motorbike, taken from the car steps on the combined distance
	protected BigDecimal price (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportCar ();
		// Because the distances are combined, the step is chosen by total distance; for example,
		// 4000 car plus 2000 motorbike is looked up as 6000 in the car steps.
		return rate (
			globals, steps, BigMathUtils.add (
				expenses.getTransportDistanceCar (),
				expenses.getTransportDistanceMotorbike ()));
	}

	@Override
	protected BigDecimal carPrice (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		return price (globals, revenue, expenses);
	}

	@Override
	protected BigDecimal motorbikePrice (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		return price (globals, revenue, expenses);
	}

	@Override
	protected BigDecimal bike (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		BigDecimal bike = super.bike (globals, revenue, expenses);
		// The factor applies only when both the factor and the inherited bike amount are present.
		// Otherwise the inherited value, possibly null, is returned unchanged. The inherited
		// bikeLimit() stays unscaled, so the cap inside super.bike() is not affected.
		if (expenses.getActivityFactorMain () != null && bike != null)
		{
			bike = BigMathUtils.multiply (
				bike, expenses.getActivityFactorMain ());
		}
		return bike;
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
				return super.requires (id);
			}
		}
		return super.requires (id);
	}

}
