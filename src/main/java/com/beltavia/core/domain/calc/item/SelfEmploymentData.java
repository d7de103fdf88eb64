/*
 * Exposes one self-employment activity as a SelfEmployment, reading the revenue, dual-income base,
 * collaboration flag, owner and business type from the DataSource by Key. Owner and business type
 * are stored as strings. They become Owner and BusinessType constants by a case-insensitive
 * comparison with each constant's text. find resolves a key string from a static map.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.SelfEmployment;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelfEmploymentData extends BaseCalcItem implements SelfEmployment {
    private static final Logger log = LoggerFactory.getLogger(SelfEmploymentData.class);
    private static final Map<String, CalcValue> valuesByName = indexByKey(SelfEmployment.Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        return valuesByName.get(name);
    }

    public SelfEmploymentData(DataSource source, EvaluationContext context) {
        super(source, context);
    }

    // ----------------------------------------------------------------
    // SelfEmployment implementation
    // ----------------------------------------------------------------
    @Override
    public BigDecimal getRevenue() { return evaluateDecimal(Key.Revenue); }

    @Override
    public BigDecimal getDualIncomeBase() { return evaluateDecimal(Key.DualIncomeBase); }

    /**
     * True only for a stored Boolean.TRUE; a missing answer counts as false.
     */
    @Override
    public boolean isRelevantCollaboration() { return Boolean.TRUE.equals(evaluateBoolean(Key.RelevantCollaboration)); }

    @Override
    public Owner getOwner() {
        String owner = evaluateString(Key.Owner);
        // The comparison ignores case, so "p2" gives P2. A null string simply fails the test.
        if (Owner.P2.toString().equalsIgnoreCase(owner)) {
            return Owner.P2;
        } else { // anything else falls back to P1
            return Owner.P1;
        }
    }

    @Override
    public BusinessType getBusinessType() {
        String businessType = evaluateString(Key.BusinessType);
        // Unlike getOwner, this has no fallback: a null or unrecognised string returns null, so
        // callers must handle a missing business type.
        if (BusinessType.MAIN.toString().equalsIgnoreCase(businessType)) {
            return BusinessType.MAIN;
        } else if (BusinessType.SIDELINE.toString().equalsIgnoreCase(businessType)) {
            return BusinessType.SIDELINE;
        } else {
            return null;
        }
    }
}
