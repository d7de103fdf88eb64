/*
 * Sets the GE child limits on assets and income and ties the single-parent asset increment to the
 * couple increment. The BigDecimal limits come from ITaxConfigGE, while the inherited double
 * childIncomeLimit is overridden to return -1.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigGE;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - GE</b>
 * 
 */
public class TaxConfig_GE extends AbstractSocialConfig implements ITaxConfigGE {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_GE.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_GE(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.GE, ModuleType.GE, taxYear);
    }

    @Override
    public BigDecimal childAssetLimit() {

        return BigDecimal.valueOf(87330);
    }

    @Override
    public BigDecimal childIncomeFullLimit() {

        return BigDecimal.valueOf(15303);
    }

    @Override
    public BigDecimal childIncomeHalfLimit() {

        // The half limit lies above the full limit, 22955 against 15303.
        return BigDecimal.valueOf(22955);
    }

    @Override
    public double childIncomeLimit() {

        return -1;
    }

    @Override
    public BigDecimal assetDeductionSingleParentIncrement() {

        // Delegates on every call, so single parents get whatever assetDeductionCoupleIncrement
        // returns for this instance at that moment.
        return assetDeductionCoupleIncrement();
    }

}
