/*
 * Supplies fixed child-related limits and deduction amounts for module UR on top of the shared
 * social configuration. The constructor binds AbstractSocialConfig to the data provider, module UR
 * and the tax year. Each override here returns a constant, whatever the tax year; every other
 * setting comes from the base class.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigUR;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxConfig_UR extends AbstractSocialConfig implements TaxConfigUR {
	
	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_UR.class);
	
	public TaxConfig_UR(ITaxDataProvider taxFactorsProvider, int taxYear) {
		super(taxFactorsProvider, Module.UR, ModuleType.UR, taxYear);
	}

	@Override
	public double childMaxExternalResidenceFoodDeductionAmount() {
		return 12900;
	}

	@Override
	public double childMaxExternalFoodDeductionAmount() {
		return 4300;
	}

	@Override
	public double childAssetLimitAmount() {
		return 100000;
	}

	@Override
	public double childAssetDeductionAmount() {
		return 30200;
	}

	@Override
	public double childNetIncomeLimitAmount() {
		return 20000;
	}

	/**
	 * Unlike the sibling limits, this one is a BigDecimal; it is built from an int, so it is exact
	 * with scale zero.
	 */
	@Override
	public BigDecimal childRevenueLimitAmount() {
		return new BigDecimal(15000);
	}

}
