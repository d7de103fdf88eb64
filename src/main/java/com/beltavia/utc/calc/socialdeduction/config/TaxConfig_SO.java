/*
 * Configures SO by making the single-parent asset increment equal to the couple increment, read
 * anew from assetDeductionCoupleIncrement on each call. All other values, including the couple
 * increment itself, come from AbstractSocialConfig.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - SO</b>
 */
public class TaxConfig_SO extends AbstractSocialConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_SO.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_SO(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.SO, ModuleType.SO, taxYear);
    }

    @Override
    public BigDecimal assetDeductionSingleParentIncrement() {

        // Parent = Couple
        return assetDeductionCoupleIncrement();
    }

}
