/*
 * Configuration for Module.AR. It sets fixed child scholar and education increments of 2000 and
 * 4000, an education cost retention of 2000 and an education end age of 26, and reads the
 * education cost cap from the constants.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigAR;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxConfig_AR extends AbstractSocialConfig implements ITaxConfigAR
{
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_AR.class);
	public TaxConfig_AR(final ITaxDataProvider taxFactorsProvider, final int taxYear)
	{
		super(taxFactorsProvider, Module.AR, ModuleType.AR, taxYear);
	}
	
	@Override
	public BigDecimal childDeductionScholarAgeIncrement()
	{
		return new BigDecimal("2000");
	}
	
	/**
	 * Unlike the base amount getters, this has no positive check: a zero constant gives BigDecimal
	 * zero rather than null, and new BigDecimal(double) keeps the double's exact binary value.
	 */
	@Override
	public BigDecimal educationCostsMax()
	{
		return new BigDecimal(m_constants.get_KindAusbildungskostenMax());
	}
	
	@Override
	public BigDecimal educationCostsRetention()
	{
		return new BigDecimal("2000");
	}
	
	/**
	 * Returns null, the same as the base class method.
	 */
	@Override
	public BigDecimal assetDeductionSingleParentIncrement()
	{
		return null;
	}
	
	@Override
	public BigDecimal childDeductionEducationIncrement()
	{
		return new BigDecimal("4000");
	}
	
	@Override
	public int childEducationAgeEnd()
	{
		return 26;
	}
}
