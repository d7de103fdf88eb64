/*
 * Provides the InsuranceSavings inputs, savings interests and insurance fees, as two BigDecimal
 * lookups against the DataSource under the shared context, repeated afresh on each call. The item
 * has no position, so getPosition gives -1. find returns the CalcValue for a key string from a map
 * built when the class loads.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.InsuranceSavings;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SavingsDeductionData extends BaseCalcItem implements InsuranceSavings {
    private static final Logger log = LoggerFactory.getLogger(SavingsDeductionData.class);
    private static final Map<String, CalcValue> valuesByName = indexByKey(Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        // Null if the name matches no Key of this class.
        return valuesByName.get(name);
    }

    public SavingsDeductionData(DataSource source, EvaluationContext context) {
        super(source, context);
    }

    // ----------------------------------------------------------------
    // InsuranceSavings implementation
    // ----------------------------------------------------------------
    @Override
    public BigDecimal getSavingsInterests() { return evaluateDecimal(Key.SavingsInterests); }

    /**
     * Null when no fee amount is stored; a value of another type throws ClassCastException.
     */
    @Override
    public BigDecimal getInsuranceFees() { return evaluateDecimal(Key.InsuranceFees); }
}
