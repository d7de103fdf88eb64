/*
 * Gives LU its child-related amounts, among them an age-dependent increment keyed to the school
 * age of 6 set further down. childDeductionAgeIncrement and childSchoolAge work as a pair: the
 * increment asks childSchoolAge at call time, so the threshold follows whatever that method
 * returns.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigLU;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - LU</b>
 */
public class TaxConfig_LU extends AbstractSocialConfig implements TaxConfigLU {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_LU.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_LU(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.LU, ModuleType.LU, taxYear);
    }

    @Override
    public double childDeductionAgeIncrement(int age) {

        // The comparison is inclusive: age 5 yields 0, while age 6 and older yield 500.
        return age >= childSchoolAge() ? 500 : 0;
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 4700;
    }

    @Override
    public double childDeductionEducation() {

        return 12500;
    }

    @Override
    public double childInHouseCareDeductionAmount() {

        return 1000;
    }

    @Override
    public int childSchoolAge() {

        // Changing this value also moves the threshold used by childDeductionAgeIncrement above.
        return 6;
    }

    @Override
    public double childAssetDeductionAmount() {

        return 12500;
    }

    @Override
    public double childExternalEducationDeducationIncrement() {

        return 5300;
    }
}
