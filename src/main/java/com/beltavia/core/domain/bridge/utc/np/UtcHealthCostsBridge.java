/*
 * Supplies the calculation's health-related costs through IUtcHealthCosts, reading the
 * disease-and-accident and handicap amounts from the wrapped implementation by HealthCostsId
 * constant with the inherited decimal accessor. A static key-to-id lookup is built once at class
 * load.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcHealthCostsBridge extends AbstractUtcBridge implements IUtcHealthCosts {
    private static final Logger LOGGER = LoggerFactory.getLogger(UtcHealthCostsBridge.class);
    
    /**
     * Built once during class initialisation from every HealthCostsId constant.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(HealthCostsId.values());

    /**
     * Returns null when the key has no registered id.
     */
    public static final IUtcId getUtcId(String key) {
        return s_utcIdKeyMap.get(key);
    }

    public UtcHealthCostsBridge(IDomainInterfaceImplementation implementation, IDataContext context) {
        super(implementation, context);
    }

    @Override
    public BigDecimal getDiseaseAndAccidentCosts() {
        // Both cost getters pass the accessor's result through unchanged, with no zero default or
        // rounding applied here.
        return getImplValueAsDecimal(HealthCostsId.DISEASEANDACCIDENT);
    }

    @Override
    public BigDecimal getHandicapCosts() {
        return getImplValueAsDecimal(HealthCostsId.HANDICAP);
    }


}
