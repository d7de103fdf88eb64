/*
 * Fixes OW child amounts and two income deduction parameters, a minimum of 4300 and a rate of 0.2;
 * this class does not combine the two values itself.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigOW;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - OW</b>
 */
public class TaxConfig_OW extends AbstractSocialConfig implements TaxConfigOW {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_OW.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_OW(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.OW, ModuleType.OW, taxYear);
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 10000.0;
    }

    @Override
    public double childDeductionEducation() {

        return 5100;
    }

    @Override
    public BigDecimal incomeDeductionMin() {
        return BigDecimal.valueOf(4300);
    }

    @Override
    public BigDecimal incomeDeductionRate() {
        // The String constructor gives exactly 0.2 with scale 1, whereas new BigDecimal(0.2) would
        // carry the binary rounding error of the double.
        return new BigDecimal("0.2");
    }

}
