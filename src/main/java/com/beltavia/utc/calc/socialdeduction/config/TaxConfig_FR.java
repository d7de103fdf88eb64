/*
 * Adds the minimum paid amount for person support that ITaxConfigFR requires to the
 * AbstractSocialConfig defaults for FR; every other value is inherited unchanged.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigFR;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>SocialDeduction-Variables - FR</b>
 * 
 */
public class TaxConfig_FR extends AbstractSocialConfig implements ITaxConfigFR {

    private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_FR.class);

    /**
     * Constructor
     * 
     * @param taxFactorsProvider tax factors provider
     * @param taxYear tax year
     */
    public TaxConfig_FR(ITaxDataProvider taxFactorsProvider, int taxYear) {
        super(taxFactorsProvider, Module.FR, ModuleType.FR, taxYear);
    }

    @Override
    public BigDecimal personSupportMinimumPaidAmount() {

        // BigDecimal.valueOf(long) yields 6500 with scale 0, so the value adds no decimal places
        // to sums it takes part in.
        return BigDecimal.valueOf(6500);
    }

}
