/*
 * Configuration for Module.AG. It shortens the school end age to 14, adds an age-based increment
 * on top of the base child amount, and sets fixed external care limits.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigAG;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxConfig_AG extends AbstractSocialConfig implements TaxConfigAG
{
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_AG.class);
	
	public TaxConfig_AG(final ITaxDataProvider taxFactorsProvider, final int taxYear)
	{
		super(taxFactorsProvider, Module.AG, ModuleType.AG, taxYear);
	}
	
	@Override
	public int childSchoolEndAge()
	{
		return 14;
	}
	
	/**
	 * Checks legal age first so that an adult child gets 4000 rather than 2000. With legal age 18,
	 * for example, age 13 gives 0, age 16 gives 2000 and age 18 gives 4000.
	 */
	@Override
	public double childDeductionAgeIncrement(int childAge)
	{
		if (childAge >= childLegalAge())
		{
			return 4000d;
		}
		else if (childAge >= childSchoolEndAge())
		{
			return 2000d;
		}
		else
		{
			return 0d;
		}
	}
	
	/**
	 * Always uses the amount for index 0 plus the age increment; for example, a base of 7000 at
	 * age 16 gives 9000.
	 */
	@Override
	public double childDeductionAmountByAge(int childAge)
	{
		double amount = childDeductionAmount(0);
		amount += childDeductionAgeIncrement(childAge);
		return amount;
	}
	
	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 10000d;
	}
	
	/**
	 * A fixed factor, not read from the constants.
	 */
	@Override
	public double childMaxExternalCareDeductionPercentReduction()
	{
		return  0.75;
	}
}
