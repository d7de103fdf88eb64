/*
 * Computes a bracketed flat-rate deduction for administration costs on securities assets, reading
 * the brackets and an optional cap from the service config that the constructor hands to the base
 * class. Every function goes through getServiceConfig, which narrows the base config to
 * SecuritiesServiceConfig, so the config passed in must be of that type at runtime.
 */
package com.beltavia.utc.calc.securities.impl;

import com.beltavia.utc.calc.core.AbstractTaxCalcService;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.securities.api.AdminCostsFlatRate;
import com.beltavia.utc.calc.securities.api.SecuritiesService;
import com.beltavia.utc.calc.securities.api.SecuritiesServiceConfig;

import java.math.BigDecimal;

/**
 * Implementation of {@link SecuritiesService}
 */
public class SecuritiesServiceImpl extends AbstractTaxCalcService<TaxCalcConfig> implements SecuritiesService {

	public SecuritiesServiceImpl(ITaxRegistry taxRegistry, TaxCalcConfig config) {
		super(taxRegistry, config);
	}

	// **************************************************************
	// Services
	// **************************************************************

	@Override
	public SecuritiesServiceConfig getServiceConfig() {
		return (SecuritiesServiceConfig) super.getServiceConfig();
	}

	@Override
	public void initService() {
		super.initService();
	}

	// **************************************************************
	// Functions
	// **************************************************************

	@Override
	public boolean hasAdminCostsFlatRateDeduction() {
		// A deduction exists when at least one bracket is configured; an empty array means none.
		return getServiceConfig().getAdminCostsFlatRates(null).length > 0;
	}

	@Override
	public Double calcAdminCostsFlatRateDeduction(Double asset) {
		// A missing asset gives no deduction rather than zero.
		if (asset == null) {
			return null;
		}
		double assetRemaining = asset;
		double deduction = 0.0;
		boolean isExisting = false;
		// Deduct admin costs according to asset brackets.
		for (AdminCostsFlatRate rate : getServiceConfig().getAdminCostsFlatRates(null)) {
			double assetAmount = assetRemaining;
			// Brackets are walked in order and the loop stops at the first lower bound above the
			// asset, so they must be ascending; with brackets 0–10000 at 0.01 and 10000–open at
			// 0.005, an asset of 25000 yields 10000*0.01 + 15000*0.005 = 175.
			if (rate.getAssetFrom() != null) {
				if (rate.getAssetFrom().doubleValue() > assetRemaining) {
					break;
				}
				if (rate.getAssetTo() != null) {
					assetAmount = Math.min(assetAmount, rate.getAssetTo().doubleValue());
				}
				assetAmount -= rate.getAssetFrom().doubleValue();
			}
			// A bracket without a lower bound applies its rate to the whole asset.
			deduction += (assetAmount * rate.getRate().doubleValue());
			isExisting = true;
		}
		BigDecimal maxDeduction = getServiceConfig().getMaxAdminCostsFlatRateDeduction();
		if (maxDeduction != null) {
			deduction = Math.min(deduction, maxDeduction.doubleValue());
		}
		// Null means no bracket was reached, which differs from a computed deduction of zero.
		return isExisting ? Double.valueOf(deduction) : null;
	}
}
