/*
 * Transport variant that includes weekday-stay transport in the capped total; its total() and
 * requires() give the same results as UtcTransportService_AG.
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

public class UtcTransportService_DefaultAll extends UtcTransportService_Default
{

	public UtcTransportService_DefaultAll (
		final ITaxRegistry taxRegistry, final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	@Override
	protected BigDecimal total (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		BigDecimal result;
		// Five stored amounts are summed and the sum is capped by limit(globals). For example,
		// 500+0+1500+0+600 = 2600, which a 2000 limit cuts to 2000.
		result = expenses.getTransportPublicEffective ();
		result = BigMathUtils.add (result, expenses.getTransportBike ());
		result = BigMathUtils.add (result, expenses.getTransportMotorVehicle ());
		result = BigMathUtils.add (
			result, expenses.getTransportCompanyMotorVehicle ());
		result = BigMathUtils.add (
			result, expenses.getWeekdayStayTransportEffective ());
		return BigMathUtils.amin (result, limit (globals));
	}

	@Override
	public boolean requires (
		final IUtcId id)
	{
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case WeekdayStayTransportEffective:
				return true;
			default:
				// Breaking out of the switch keeps the default dependency list, which declares the
				// other four summed fields.
				break;
			}
		}
		return super.requires (id);
	}
}
