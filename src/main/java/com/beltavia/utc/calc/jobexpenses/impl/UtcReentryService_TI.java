/*
 * Answers reentry job-expense questions by passing through values already held on the expenses
 * object, with no arithmetic of its own. requires() declares which revenue and expense ids must be
 * available, and eval() maps each requested kind of amount to one of those stored values.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;

import java.math.BigDecimal;

public class UtcReentryService_TI extends UTCAbstractTaxCalcService<IUtcJobExpensesConfig> implements
		IUtcReentryService
{
	public UtcReentryService_TI (
		final ITaxRegistry taxRegistry, final IUtcJobExpensesConfig config)
	{
		super (taxRegistry, config);
	}

	@Override
	public boolean requires (
		final IUtcId id)
	{
		// Ids of any other type, and unlisted members of these two enums, yield false; the
		// superclass requires() is never consulted here.
		if (id instanceof IUtcPersonalRevenue.Id)
		{
			switch ((IUtcPersonalRevenue.Id) id)
			{
			case DependentMain:
				return true;
			default:
				return false;
			}
		}
		else if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case ReentryEffective:
			case ReentryExpenses:
			case ReentryFlat:
				return true;
			default:
				return false;
			}
		}
		return false;
	}

	@Override
	public BigDecimal eval (
		final What what, final IUtcTaxGlobalsNp globals,
		final IUtcPersonalRevenue revenue, final IUtcJobExpenses expenses)
	{
		switch (what)
		{
		// EFFECTIVE returns the raw reentry expenses, while STANDARD reads the ReentryEffective
		// field, one of the ids declared in requires().
		case EFFECTIVE:
			return expenses.getReentryExpenses ();
		case FLAT:
			// no flat rate for reentry
			return null;
		case STANDARD:
			return expenses.getReentryEffective ();
		// Any kind without a case yields null, the same result as FLAT.
		default:
			return null;
		}
	}
}
