/*
 * Gives GR its child deduction parameters: a school age of 7, an age increment that switches on at
 * that age, and fixed education and external-education amounts.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigGR;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - GR</b>
 */
public class TaxConfig_GR extends AbstractSocialConfig implements TaxConfigGR {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_GR.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_GR(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.GR, ModuleType.GR, taxYear);
    }

    @Override
    public int childSchoolAge() {

        return 7;
    }

    @Override
    public double childDeductionAgeIncrement(int age) {

        // The threshold is read through childSchoolAge(), so a subclass override moves it too. For
        // example, age 6 yields 0, while age 7 or more yields 3100. Negative ages also yield 0.
        return age >= childSchoolAge() ? 3100 : 0;
    }

    @Override
    public double childDeductionEducation() {

        return 9000;
    }

    @Override
    public double childExternalEducationDeducationIncrement() {

        return 9300;
    }

}
