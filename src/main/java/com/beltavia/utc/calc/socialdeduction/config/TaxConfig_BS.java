/*
 * Configures BS social deductions on top of AbstractSocialConfig and changes only how the
 * single-parent asset increment is obtained. That increment is not stored but read through
 * assetDeductionCoupleIncrement on each call, so any change to the couple increment, in the base
 * class or a subclass, carries over to single parents as well.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigBS;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - BS</b>
 */
public class TaxConfig_BS extends AbstractSocialConfig implements TaxConfigBS {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_BS.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_BS(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.BS, ModuleType.BS, taxYear);
    }

    @Override
    public BigDecimal assetDeductionSingleParentIncrement() {

        // Parent = Couple
        return assetDeductionCoupleIncrement();
    }

}
