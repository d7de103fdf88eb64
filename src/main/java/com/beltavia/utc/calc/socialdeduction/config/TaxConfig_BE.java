/*
 * Supplies fixed social-deduction amounts for the BE configuration by overriding defaults of
 * AbstractSocialConfig and adding the two single-household BigDecimal increments that TaxConfigBE
 * requires. Every override returns a constant, so none of these results depends on the tax year or
 * the data provider passed to the constructor. Anything not overridden here comes from the base
 * class.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigBE;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - BE</b>
 */
public class TaxConfig_BE extends AbstractSocialConfig implements TaxConfigBE {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_BE.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_BE(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.BE, ModuleType.BE, taxYear);
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 8000;
    }

    @Override
    public double childMaxExternalOrAdditionalEducationCostsDeductionAmount() {

        return 6200;
    }

    @Override
    public double childMaxIncomeDuringEducationAtEducationEndYear() {

        return 24000;
    }

    @Override
    public BigDecimal incomeDeductionSingleHouseholdIncrement() {

        // The int constructor gives an exact value with scale 0, and the child increment below is
        // built the same way.
        return new BigDecimal(2400);
    }

    @Override
    public BigDecimal incomeDeductionSingleHouseholdChildIncrement() {

        return new BigDecimal(1200);
    }

}
