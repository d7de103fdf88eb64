/*
 * Holds three fixed amounts for the CH configuration, replacing the base defaults for the child
 * external-care deduction, the parent tariff deduction and the person support spend; everything
 * else is inherited.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.calc.core.ModuleType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - Switzerland</b>
 *
 */
public class TaxConfig_CH extends AbstractSocialConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_CH.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_CH(ITaxDataProvider taxFactorsProvider, int taxYear) {
        // null is passed for the Module argument, so ModuleType.CH is the only module value this
        // configuration hands to the base constructor.
        super(taxFactorsProvider, null, ModuleType.CH, taxYear);
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 10100.0;
    }

    @Override
    public double parentsTariffDeductionAmount() {

        return 251.0;
    }

    @Override
    public double personSupportSpendAmount() {

        return 12000.0;
    }

}
