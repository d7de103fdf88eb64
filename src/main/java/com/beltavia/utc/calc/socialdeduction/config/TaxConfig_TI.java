/*
 * Configures TI with a fixed person support limit and fixed age limits. The non-parental
 * supervision limit is derived from the inherited external-care maximum, and child education
 * amounts are looked up in the m_constants object inherited from the base class.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigTI;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - TI</b>
 * 
 */
public class TaxConfig_TI extends AbstractSocialConfig implements ITaxConfigTI {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_TI.class);

    /**
     * Held as shared BigDecimal constants, so each age getter returns the same instance on every
     * call.
     */
    private static final BigDecimal MAX_AGE_CHILD_DEDUCTION = BigDecimal.valueOf(25);
    private static final BigDecimal MAX_AGE_CHILD_EDUCATION_DEDUCTION = BigDecimal.valueOf(28);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_TI(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.TI, ModuleType.TI, taxYear);
    }

    @Override
    public BigDecimal personSupportLimit() {

        return BigDecimal.valueOf(11100);
    }

    // NonParentalSupervisionLimit

    @Override
    public BigDecimal nonParentalSupervisionLimit(BigDecimal parentIncome) {

        // parentIncome is not used. The inherited double is converted by
        // BigDecimal.valueOf(double), which goes through Double.toString, so 10000.0 becomes
        // 10000.0 with scale 1.
        return BigDecimal.valueOf(childMaxExternalCareDeductionAmount());
    }

    // KinderZusatzabzug

    @Override
    public BigDecimal childEducation(int selector) {

        // Forwards selector with -1 as the second argument and wraps the returned number; selector
        // is not range-checked here.
        return BigDecimal.valueOf(m_constants.get_KinderZusatzabzug(selector, -1));
    }

    @Override
    public BigDecimal maxAgeChildDeduction() {

        return MAX_AGE_CHILD_DEDUCTION;
    }

    @Override
    public BigDecimal maxAgeChildEducationDeduction() {

        return MAX_AGE_CHILD_EDUCATION_DEDUCTION;
    }

}
