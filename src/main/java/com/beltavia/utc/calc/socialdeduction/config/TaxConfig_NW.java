/*
 * Sets NW child amounts, including a per-child residence deduction chosen by the child's index,
 * and an adult increment of 0 that replaces the inherited value.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigNW;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - NW</b>
 */
public class TaxConfig_NW extends AbstractSocialConfig implements TaxConfigNW {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_NW.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_NW(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.NW, ModuleType.NW, taxYear);
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 7900.0;
    }

    @Override
    public double childMaxResidenceExternalDeductionAmount(int childIndex) {

        // Index 0 gets 5400, any positive index gets 7600 and a negative index gets 0. For three
        // children indexed 0, 1 and 2 the maxima are 5400, 7600 and 7600.
        if (childIndex == 0) {
            return 5400.0;
        } else if (childIndex > 0) {
            return 7600.0;
        }
        return 0;
    }

    @Override
    public double childMaxExternalEducationDeductionAmount() {

        return 1600.0;
    }

    @Override
    public double childMaxInHouseCareDeductionAmount() {

        return 3000.0;
    }

    @Override
    public double childDeductionAdultIncrement() {

        // Returning 0 means any sum that adds this increment is left unchanged for NW.
        return 0;
    }

}
