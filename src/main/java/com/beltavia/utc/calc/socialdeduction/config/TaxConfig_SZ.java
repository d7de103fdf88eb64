/*
 * Sets SZ child amounts: an adult increment of 2000, a maximum child deduction age of 28, an
 * external-care maximum of 6000, and a child deduction that adds the increment for children who
 * are not minors.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigSZ;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - SZ</b>
 */
public class TaxConfig_SZ extends AbstractSocialConfig implements TaxConfigSZ {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_SZ.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_SZ(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.SZ, ModuleType.SZ, taxYear);
    }

    @Override
    public double childDeductionAdultIncrement() {

        return 2000;
    }

    @Override
    public double childDeductionAmount(boolean isMinorChild) {

        // Both branches start from the inherited childDeductionAmount(0). A minor gets that base,
        // and anyone else gets the base plus childDeductionAdultIncrement(), so a base of 6000
        // would give 8000. An override of either method changes this result.
        return isMinorChild ? childDeductionAmount(0) : childDeductionAmount(0) + childDeductionAdultIncrement();
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 6000;
    }

    @Override
    public int childMaxAgeChildDeduction() {

        return 28;
    }

}
