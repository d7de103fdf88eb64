/*
 * Overrides a single value of AbstractSocialConfig for the BL configuration: the maximum
 * external-care deduction per child is fixed at 10000 whatever the tax year or provider, and all
 * other values come from the base class.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - BL</b>
 */
public class TaxConfig_BL extends AbstractSocialConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_BL.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_BL(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.BL, ModuleType.BL, taxYear);
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 10000;
    }

}
