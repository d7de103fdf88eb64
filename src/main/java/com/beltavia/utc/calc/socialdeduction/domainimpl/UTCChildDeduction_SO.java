/*
 * Adjusts the inherited child deduction rules for the SO configuration: the asset factor is taken
 * from the standard income factor, a child's own income only matters above the configured income
 * limit, and an incapacitated child is treated like one in education.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_SO;

import java.math.BigDecimal;

/**
 * Service to compute child deductions, canton {@link TaxConfig_SO 'SO'} version.
 */
public class UTCChildDeduction_SO extends UTCChildDeduction_CH
{

	/**
	 * @param taxReg Tax registry
	 * @param config Tax config file content
	 */
	public UTCChildDeduction_SO(final ITaxRegistry taxReg, final TaxConfig config)
	{
		super(taxReg, config);
	}


	@Override
	public TaxConfig_SO getServiceConfig()
	{
		// The cast assumes the service config is a TaxConfig_SO; any other config type throws
		// ClassCastException here.
		return (TaxConfig_SO) super.getServiceConfig();
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
	}

	@Override
	protected boolean hasRelevantOwnIncome(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		// A null own income counts as not relevant, and because the comparison is strict, an
		// income exactly at the limit is not relevant either.
		if (child.getOwnIncome() != null)
			return child.getOwnIncome().doubleValue() > getServiceConfig().childIncomeLimit();
		return false;
	}

	@Override
	protected boolean isInEducation(final IUtcChild child)
	{
		return child.isInEducation() || child.isIncapacitated();
	}

}
