/*
 * Binds the shared social configuration to module VD for a tax year and overrides nothing, so
 * every value comes from AbstractSocialConfig and the data provider.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxConfig_VD extends AbstractSocialConfig {
	
	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_VD.class);


	public TaxConfig_VD(ITaxDataProvider taxFactorsProvider, int taxYear) {
		super(taxFactorsProvider, Module.VD, ModuleType.VD, taxYear);
	}

}
