/*
 * Transport variant that overrides only the bike cap, taking it straight from the bike step table
 * for the given globals.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

public class UtcTransportService_GR extends UtcTransportService_Default
{

	public UtcTransportService_GR (
		final ITaxRegistry taxRegistry, final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	// bike limit without reduction by tax days
	@Override
	protected BigDecimal bikeLimit (
		final IUtcTaxGlobalsNp globals, final IUtcPersonalRevenue revenue,
		final IUtcJobExpenses expenses)
	{
		final IUtcJobExpensesConfig.IStep[] steps = getServiceConfig ().transportBike ();
		// The default bike() uses this limit both as its cap and as its no-days amount, so the
		// whole bike deduction here skips the reduction too.
		return limit (globals, steps);
	}

}
