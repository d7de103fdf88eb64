/*
 * Binds the shared social configuration to module ZG and adds fixed values for the non-scholar
 * child increment and the adult alimony paid/received limit. Both values are returned as constants
 * regardless of tax year; all else is inherited.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigZG;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxConfig_ZG extends AbstractSocialConfig implements TaxConfigZG {
	
	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_ZG.class);


	public TaxConfig_ZG(ITaxDataProvider taxFactorsProvider, int taxYear) {
		super(taxFactorsProvider, Module.ZG, ModuleType.ZG, taxYear);
	}

	@Override
	public double childDeductionNonScholarIncrement() {
		return 6_000;
	}

	@Override
	public double alimonyAdultPaidReceivedLimit() {
		return 15000;
	}

}
