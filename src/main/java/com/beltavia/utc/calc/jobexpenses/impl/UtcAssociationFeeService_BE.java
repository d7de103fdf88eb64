/*
 * Reports association fee amounts by reading them straight from the expenses record, with no
 * config-based capping or proration; the caller picks the figure through the What value passed to
 * eval. Unlike the catering services it extends the core calc service directly, so requires knows
 * only its three fee ids and none of the period globals.
 */
package com.beltavia.utc.calc.jobexpenses.impl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcAssociationFeeService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;

/**
 * The Class UtcAssociationFeeService_BE.
 */
public class UtcAssociationFeeService_BE extends UTCAbstractTaxCalcService<IUtcJobExpensesConfig> implements IUtcAssociationFeeService
{

	/**
	 * Instantiates a new utc association fee service_ be.
	 *
	 * @param taxRegistry the tax registry
	 * @param config the config
	 */
	public UtcAssociationFeeService_BE(ITaxRegistry taxRegistry, IUtcJobExpensesConfig config)
	{
		super(taxRegistry, config);
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.core.IUtcService#requires(com.beltavia.utc.calc.core.IUtcId)
	 */
	@Override
	public boolean requires(IUtcId id)
	{
		// Ids of any other type, including the period globals, are not needed here and return
		// false.
		if (id instanceof IUtcJobExpenses.Id)
		{
			switch ((IUtcJobExpenses.Id) id)
			{
			case AssociationFeeEffective:
			case AssociationFeeExpenses:
			case AssociationFeeFlat:
				return true;
			default:
				return false;
			}
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see com.beltavia.utc.calc.jobexpenses.api.IUtcAssociationFeeService#eval(com.beltavia.utc.calc.jobexpenses.api.IUtcAssociationFeeService.What, com.beltavia.utc.calc.core.IUtcTaxGlobalsNp, com.beltavia.utc.calc.core.IUtcPersonalRevenue, com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses)
	 */
	@Override
	public BigDecimal eval(What what, IUtcTaxGlobalsNp globals, IUtcPersonalRevenue revenue, IUtcJobExpenses expenses)
	{
		// Globals and revenue are unused; EFFECTIVE reads the fee expenses field and STANDARD
		// reads the fee effective field, each as stored.
		switch (what)
		{
		case EFFECTIVE:
			return expenses.getAssociationFeeExpenses();

		case FLAT:
			// No flat amount exists for association fees, so FLAT yields null, the same as unknown
			// values.
			return null;

		case STANDARD:
			return expenses.getAssociationFeeEffective();

		default:
			return null;
		}
	}
}
