/*
 * Gives the calculation its HealthCosts inputs, the disease-and-accident amount and the handicap
 * amount, by looking each Key up in the DataSource with the shared context whenever a getter is
 * called. The item is built without a position, so it reports -1 from getPosition. find turns a
 * key string into its CalcValue from a map filled once at class load.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.HealthCosts;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsuranceDeductionData extends BaseCalcItem implements HealthCosts {
    private static final Logger log = LoggerFactory.getLogger(InsuranceDeductionData.class);
    private static final Map<String, CalcValue> valuesByName = indexByKey(Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        // Null for a string that no Key of this class carries.
        return valuesByName.get(name);
    }

    public InsuranceDeductionData(DataSource source, EvaluationContext context) {
        super(source, context);
    }

    // ----------------------------------------------------------------
    // HealthCosts implementation
    // ----------------------------------------------------------------
    @Override
    public BigDecimal getDiseaseAndAccident() { return evaluateDecimal(Key.DISEASEANDACCIDENT); }

    /**
     * Null when no handicap amount is stored; it is not defaulted to zero.
     */
    @Override
    public BigDecimal getHandicap() { return evaluateDecimal(Key.HANDICAP); }
}
