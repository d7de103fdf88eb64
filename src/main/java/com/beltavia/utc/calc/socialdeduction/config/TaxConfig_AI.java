/*
 * Configuration for Module.AI with fixed child amounts: education 8000, an external care maximum
 * of 18000 that replaces the constant, and a minor child asset deduction of 20000.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigAI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxConfig_AI extends AbstractSocialConfig implements TaxConfigAI
{
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_AI.class);
	public TaxConfig_AI(final ITaxDataProvider taxFactorsProvider, final int taxYear)
	{
		super(taxFactorsProvider, Module.AI, ModuleType.AI, taxYear);
	}

	@Override
	public double childDeductionEducation()
	{
		return 8000d;
	}
	
	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return 18000d;
	}
	
	/**
	 * A fixed double, separate from the inherited assetDeductionMinorChild, which reads the
	 * constants.
	 */
	@Override
	public double minorChildAssetDeductionAmount()
	{
		return 20000d;
	}
}
