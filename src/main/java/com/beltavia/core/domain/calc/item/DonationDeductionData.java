/*
 * Supplies the two donation amounts, charity and political, to the calculation as a Donations
 * view, reading each from the DataSource under its Key on every call. It is built without a
 * position, so getPosition returns -1. find resolves a key string to its CalcValue from a static
 * map.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.Donations;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DonationDeductionData extends BaseCalcItem implements Donations {
    private static final Logger log = LoggerFactory.getLogger(DonationDeductionData.class);
    private static final Map<String, CalcValue> valuesByName = indexByKey(Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        // Returns null for a name outside this class's Key set.
        return valuesByName.get(name);
    }

    public DonationDeductionData(DataSource source, EvaluationContext context) {
        super(source, context);
    }

    // ----------------------------------------------------------------
    // Donations implementation
    // ----------------------------------------------------------------
    @Override
    public BigDecimal getCharity() { return evaluateDecimal(Key.CHARITY); }

    /**
     * Null when no political amount is stored; a value of another type throws ClassCastException.
     */
    @Override
    public BigDecimal getPolitical() { return evaluateDecimal(Key.POLITICAL); }
}
