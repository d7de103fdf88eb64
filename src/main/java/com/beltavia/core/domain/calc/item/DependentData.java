/*
 * Presents one dependent person to the social deduction calculation as a Dependent. It fetches the
 * name, birth year, address, allowance and own income from the DataSource by Key each time a
 * getter runs. The position given to the constructor is kept on the base item for callers. find
 * maps a key string to its CalcValue using a table built once at class load.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.socialdeduction.model.Dependent;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DependentData extends BaseCalcItem implements Dependent {
    private static final Logger log = LoggerFactory.getLogger(DependentData.class);
    private static final Map<String, CalcValue> valuesByName = indexByKey(Key.values());

    // ----------------------------------------------------------------
    // Lookup and constructors
    // ----------------------------------------------------------------
    public static final CalcValue find(String name) {
        // Null when the name matches none of this class's keys.
        return valuesByName.get(name);
    }

    public DependentData(DataSource source, EvaluationContext context, int position) {
        super(source, context, position);
    }

    // ----------------------------------------------------------------
    // Dependent implementation
    // ----------------------------------------------------------------
    @Override
    public String getName() { return evaluateString(Key.Name); }

    /**
     * The birth year arrives as a BigDecimal and is returned as is, or as null when not recorded.
     */
    @Override
    public BigDecimal getBirthYear() { return evaluateDecimal(Key.BirthYear); }

    @Override
    public String getAddress() { return evaluateString(Key.Address); }

    @Override 
    public BigDecimal getAllowance() { return evaluateDecimal(Key.Allowance); }

    @Override
    public BigDecimal getOwnIncome() { return evaluateDecimal(Key.OwnIncome); }

}
