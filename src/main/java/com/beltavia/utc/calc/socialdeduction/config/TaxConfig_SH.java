/*
 * Overrides one value of AbstractSocialConfig for SH, setting the maximum child external-care
 * deduction to 9400 for every tax year and provider; all other values are inherited.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - SH</b>
 */
public class TaxConfig_SH extends AbstractSocialConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_SH.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_SH(ITaxDataProvider taxFactorsProvider, int taxYear) {
        // This class keeps no state of its own; provider and year go to the base class.
        super(taxFactorsProvider, Module.SH, ModuleType.SH, taxYear);
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 9400;
    }

}
