/*
 * Supplies the calculation's donation figures through IUtcDonations by reading each amount from
 * the wrapped domain implementation with the inherited decimal accessor, keyed by a DonationsId
 * constant. A static lookup from string key to id is built once at class load and served by
 * getUtcId.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcDonationsBridge extends AbstractUtcBridge implements IUtcDonations {
    private static final Logger LOGGER = LoggerFactory.getLogger(UtcDonationsBridge.class);
    
    /**
     * Built once during class initialisation from every DonationsId constant, so a constant added
     * to DonationsId is handed to createUtcIdMap as well.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(DonationsId.values());

    /**
     * Returns null when no id is registered under the key, so callers must check the result before
     * using it.
     */
    public static final IUtcId getUtcId(String key) {
        return s_utcIdKeyMap.get(key);
    }

    public UtcDonationsBridge(IDomainInterfaceImplementation implementation, IDataContext context) {
        super(implementation, context);
    }

    @Override
    public BigDecimal getCharityDonations() {
        // The value from getImplValueAsDecimal is returned unchanged; no zero default is applied
        // here, unlike getTaxYear in the globals bridge.
        return getImplValueAsDecimal(DonationsId.CHARITY);
    }

    @Override
    public BigDecimal getPoliticalDonations() {
        return getImplValueAsDecimal(DonationsId.POLITICAL);
    }

}
