/*
 * Narrows which persons in care count by adding allowance and own-income conditions to the
 * inherited check. It also asks for OwnIncome as an input, so that check has data.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInCarePerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCPersonInCareDeduction_NW extends UTCAbstractPersonInCareDeduction<TaxConfig> {

    private static final Logger LOGGER = LoggerFactory.getLogger(UTCPersonInCareDeduction_NW.class);

    public UTCPersonInCareDeduction_NW(ITaxRegistry taxRegistry, TaxConfig config) {
        super(taxRegistry, config);
    }

    @Override
    public boolean requires(IUtcId id) {
        // OwnIncome is required in addition to what the parent class requires; all other ids fall
        // through to super.
        if (id instanceof IUtcInCarePerson.IUtcInCarePersonId) {
            switch ((IUtcInCarePerson.IUtcInCarePersonId) id) {
                case OwnIncome:
                    return true;
                default:
                    break;
            }
        }
        return super.requires(id);
    }

    @Override
    protected boolean canCount(IUtcInCarePerson person) {
        // A person counts only with a positive allowance and no own income. intValue truncates, so
        // an own income of 0.75 counts as zero while 1 disqualifies.
        return super.canCount(person)
                && person.getAllowance() != null
                && person.getAllowance().doubleValue() > 0.
                && (person.getOwnIncome() == null || person.getOwnIncome().intValue() == 0);
    }
}
