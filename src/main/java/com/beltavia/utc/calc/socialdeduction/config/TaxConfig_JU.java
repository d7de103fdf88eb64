/*
 * Configures JU by fixing childMaxExternalSchoolDeductionAmount at 10000 regardless of tax year or
 * data provider; every other value is inherited from AbstractSocialConfig.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigJU;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - JU</b>
 */
public class TaxConfig_JU extends AbstractSocialConfig implements TaxConfigJU {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_JU.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_JU(ITaxDataProvider taxFactorsProvider, int taxYear) {
        // The provider and year go to the base class unchanged, and this class keeps no state of
        // its own.
        super(taxFactorsProvider, Module.JU, ModuleType.JU, taxYear);
    }

    @Override
    public double childMaxExternalSchoolDeductionAmount() {

        return 10000;
    }

}
