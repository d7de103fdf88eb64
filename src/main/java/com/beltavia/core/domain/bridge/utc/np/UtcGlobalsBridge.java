/*
 * Supplies the calculation's global settings through IUtcTaxGlobalsNp: module type, tax year,
 * period bounds, household flags and the pillar 2/3a amount. Each getter reads one GlobalsId value
 * from the wrapped implementation with the inherited typed accessor. Where the interface needs a
 * primitive, the getter turns a missing value into a default: 0 for the year and false for each
 * flag. A static key-to-id lookup is built once at class load.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcGlobalsBridge extends AbstractUtcBridge implements IUtcTaxGlobalsNp {
    private static final Logger LOGGER = LoggerFactory.getLogger(UtcGlobalsBridge.class);
    
    /**
     * Built once during class initialisation from every GlobalsId constant and shared by all
     * instances.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(GlobalsId.values());

    /**
     * Returns null for a key with no registered id.
     */
    public static final IUtcId getUtcId(String key) {
        return s_utcIdKeyMap.get(key);
    }

    public UtcGlobalsBridge(IDomainInterfaceImplementation implementation, IDataContext context) {
        super(implementation, context);
    }

    @Override
    public String getModuleType() {
        return getImplValueAsString(IUtcTaxGlobalsNp.GlobalsId.ModuleType);
    }

    @Override
    public int getTaxYear() {
        // The year is read as a decimal and narrowed, because the interface returns a primitive
        // int.
        BigDecimal year = getImplValueAsDecimal(IUtcTaxGlobalsNp.GlobalsId.TaxYear);
        
        // intValue drops any fraction, so 12.9 gives 12; a null value skips this branch and yields
        // 0.
        if(year != null)
            return year.intValue();
        
        return 0;
    }

    @Override
    public Date getPeriodFrom() {
        return getImplValueAsDate(IUtcTaxGlobalsNp.GlobalsId.PeriodFrom);
    }

    @Override
    public Date getPeriodTo() {
        return getImplValueAsDate(IUtcTaxGlobalsNp.GlobalsId.PeriodTo);
    }

    @Override
    public boolean isCouple() {
        // Boolean.TRUE.equals maps both null and false to false, so a missing flag never throws on
        // unboxing; the same pattern is used by the other two flag getters.
        return Boolean.TRUE.equals(getImplValueAsBoolean(IUtcTaxGlobalsNp.GlobalsId.IsCouple));
    }

    @Override
    public boolean hasPaidPillar2or3a() {
        return Boolean.TRUE.equals(getImplValueAsBoolean(IUtcTaxGlobalsNp.GlobalsId.HasPaidPillar2or3a));
    }

    @Override
    public BigDecimal getAmountPillar2or3a() {
        // Unlike hasPaidPillar2or3a, this amount is not defaulted, so it can be non-zero or absent
        // regardless of the flag.
        return getImplValueAsDecimal(IUtcTaxGlobalsNp.GlobalsId.AmountPillar2or3a);
    }

    @Override
    public boolean isSingleHousehold() {
        return Boolean.TRUE.equals(getImplValueAsBoolean(IUtcTaxGlobalsNp.GlobalsId.IsSingleHousehold));
    }


}
