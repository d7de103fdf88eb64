/*
 * Supplies the data for one in-care person through IUtcInCarePerson: name, birth year, address,
 * allowance and own income, each read by IUtcInCarePersonId constant. Unlike the other bridges
 * here, it takes an index and passes it to the base class with the implementation and context.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInCarePerson;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcInCarePersonBridge extends AbstractUtcBridge implements IUtcInCarePerson {
    private static final Logger LOGGER = LoggerFactory.getLogger(UtcInCarePersonBridge.class);
    
    /**
     * Built once during class initialisation from every IUtcInCarePersonId constant and shared by
     * all instances, whatever their index.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(IUtcInCarePersonId.values());

    /**
     * Returns null when the key has no registered id.
     */
    public static final IUtcId getUtcId(String key) {
        return s_utcIdKeyMap.get(key);
    }

    /**
     * The index goes to the AbstractUtcBridge constructor; how it selects the data that is read is
     * decided there.
     */
    public UtcInCarePersonBridge(IDomainInterfaceImplementation implementation, IDataContext context, int index) {
        super(implementation, context, index);
    }

    @Override
    public String getName() {
        return getImplValueAsString(IUtcInCarePersonId.Name);
    }

    @Override
    public BigDecimal getBirthYear() {
        // The birth year stays a BigDecimal and is passed through as read, whereas getTaxYear in
        // the globals bridge narrows its year to int with a 0 default.
        return getImplValueAsDecimal(IUtcInCarePersonId.BirthYear);
    }

    @Override
    public String getAddress() {
        return getImplValueAsString(IUtcInCarePersonId.Address);
    }

    @Override
    public BigDecimal getAllowance() {
        return getImplValueAsDecimal(IUtcInCarePersonId.Allowance);
    }

    @Override
    public BigDecimal getOwnIncome() {
        return getImplValueAsDecimal(IUtcInCarePersonId.OwnIncome);
    }
 
}
