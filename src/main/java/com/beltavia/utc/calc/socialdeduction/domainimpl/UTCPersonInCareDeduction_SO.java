/*
 * Counts every person in care that has a non-blank name.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.StringUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInCarePerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCPersonInCareDeduction_SO extends UTCAbstractPersonInCareDeduction<TaxConfig> {

    private static final Logger LOGGER = LoggerFactory.getLogger(UTCPersonInCareDeduction_SO.class);

    public UTCPersonInCareDeduction_SO(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    protected boolean canCount(IUtcInCarePerson person) {
        // in SO keine weiteren Bedingungen
        return ! StringUtils.isBlank(person.getName());
    }
}
