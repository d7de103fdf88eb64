/*
 * Provides SG child deduction amounts, with separate values for pre-scholar and scholar children,
 * plus the external-care maximum and an education deduction cap of 13000; all other values are
 * inherited from AbstractSocialConfig.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigSG;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - SG</b>
 */
public class TaxConfig_SG extends AbstractSocialConfig implements TaxConfigSG {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_SG.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_SG(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.SG, ModuleType.SG, taxYear);
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 25000;
    }

    @Override
    public double childDeductionPreScholarAmount() {

        return 7200;
    }

    @Override
    public double childDeductionScholarAmount() {

        // The scholar amount exceeds the pre-scholar amount by 3000, 10200 against 7200.
        return 10200;
    }

    @Override
    public double maxEducationDeducationAmount() {

        return 13000;
    }

}
