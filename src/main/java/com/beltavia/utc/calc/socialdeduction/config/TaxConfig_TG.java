/*
 * Defines TG child deductions that depend on age in three bands, together with school age limits,
 * an adult and a non-scholar increment, the external-care maximum, person support and a child
 * asset amount. The age limits 16, 20 and 25 are plain constants, and this class does not link
 * them to the bands of childDeductionAmountPerAge.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigTG;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - TG</b>
 */
public class TaxConfig_TG extends AbstractSocialConfig implements TaxConfigTG {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_TG.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_TG(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.TG, ModuleType.TG, taxYear);
    }

    @Override
    public double childDeductionNonScholarIncrement() {

        return 1000;
    }

    @Override
    public double childDeductionAdultIncrement() {

        return 3000;
    }

    @Override
    public double childDeductionAmountPerAge(int childAge) {

        // <=15 Jahre --> 7000
        // <=19 Jahre --> 8000
        // >19 Jahre --> 10000
        if (childAge <= 15) {
            return 7000;
        } else if (childAge <= 19) {
            return 8000;
        }
        return 10000;
    }

    @Override
    public double childMaxExternalCareDeductionAmount() {

        return 10100;
    }

    @Override
    public double personSupportSpendAmount() {

        return 12000;
    }

    @Override
    public int childSchoolEndAge() {

        return 16;
    }

    @Override
    public int childSchoolAgeMature() {

        // 20 is also the age from which childDeductionAmountPerAge returns 10000.
        return 20;
    }

    @Override
    public int childSchoolAgeMatureEnd() {

        return 25;
    }

    @Override
    public double childAssetDeductionAmount() {

        return 100000;
    }

}
