/*
 * Answers the TaxCase questions from one DataSource: module type, tax year, period bounds, the
 * couple and single-household flags, and the pillar 2 or 3a payment. Each value is fetched by Key
 * on every call. The flags become primitive booleans that are true only for a stored Boolean.TRUE.
 * find resolves a key string from a static map.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.TaxCase;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PensionData extends BaseCalcItem implements TaxCase {
    private static final Logger log = LoggerFactory.getLogger(PensionData.class);
    private static final Map<String, CalcValue> valuesByName = indexByKey(Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        return valuesByName.get(name);
    }

    public PensionData(DataSource source, EvaluationContext context) {
        super(source, context);
    }

    // ----------------------------------------------------------------
    // TaxCase implementation
    // ----------------------------------------------------------------
    public String getModuleType() { return evaluateString(Key.ModuleType); }

    /**
     * A missing tax year becomes 0. A fractional value is truncated by intValue, so 2023.9 gives
     * 2023.
     */
    public int getTaxYear() { BigDecimal bd = evaluateDecimal(Key.TaxYear); return bd != null ? bd.intValue() : 0; }

    public Date getPeriodFrom() { return evaluateDate(Key.PeriodFrom); }

    public Date getPeriodTo() { return evaluateDate(Key.PeriodTo); }

    public boolean isCouple() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsCouple)); }

    /**
     * The flag and getAmountPillar2or3a read separate keys, so a true flag here does not guarantee
     * a non-null amount.
     */
    public boolean hasPaidPillar2or3a() { return Boolean.TRUE.equals(evaluateBoolean(Key.HasPaidPillar2or3a)); }

    public BigDecimal getAmountPillar2or3a() { return evaluateDecimal(Key.AmountPillar2or3a); }

    public boolean isSingleHousehold() { return Boolean.TRUE.equals(evaluateBoolean(Key.IsSingleHousehold)); }
}
