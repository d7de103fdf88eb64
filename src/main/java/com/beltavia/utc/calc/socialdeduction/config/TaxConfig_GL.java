/*
 * Configures GL by fixing childMaxResidenceExternalDeductionAmount at 7000 and by making the
 * single-parent asset increment follow the couple increment; all other values are inherited from
 * AbstractSocialConfig.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigGL;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - GL</b>
 */
public class TaxConfig_GL extends AbstractSocialConfig implements TaxConfigGL {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_GL.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_GL(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.GL, ModuleType.GL, taxYear);
    }

    @Override
    public double childMaxResidenceExternalDeductionAmount() {

        return 7000;
    }

    @Override
    public BigDecimal assetDeductionSingleParentIncrement() {

        // Computed on each call from assetDeductionCoupleIncrement, so overriding that method also
        // changes this result.
        return assetDeductionCoupleIncrement();
    }

}
