/*
 * Base for read-only views that fetch each field of a calculation input from a DataSource on
 * demand. An item holds its DataSource, EvaluationContext and position. Each typed getter passes a
 * CalcValue's key plus the stored context to evaluate, which asks the source, and then casts the
 * result. Nothing is cached in the item, so every getter call goes back to the source. Subclasses
 * build a static key-to-CalcValue map once with indexByKey.
 */
package com.beltavia.core.domain.calc;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.utc.calc.core.CalcValue;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseCalcItem {
    private static final Logger log = LoggerFactory.getLogger(BaseCalcItem.class);

    // ----------------------------------------------------------------
    // Constructors
    // ----------------------------------------------------------------
    public BaseCalcItem(DataSource source, EvaluationContext context) {
        // Delegates with position -1, which is the position every item built through this
        // constructor reports.
        this(source, context, -1);
    }

    public BaseCalcItem(DataSource source, EvaluationContext context, int position) {
        this.source = source;
        this.context = context;
        this.position = position;
    }

    // ----------------------------------------------------------------
    // Accessors
    // ----------------------------------------------------------------
    public DataSource getSource() { return this.source; }

    public EvaluationContext getContext() { return this.context; }

    public int getPosition() { return this.position; }


    // ----------------------------------------------------------------
    // Data access
    // ----------------------------------------------------------------
    public Object evaluate(CalcValue value) {
        // Only the key and the shared context reach the source; position is not passed, so two
        // items with the same source and context read the same value for a key.
        return source.getValue(value.getKey(), context);
    }

    public Date evaluateDate(CalcValue value) {
        // A cast returns null unchanged when the source holds no value. A value of another type
        // throws ClassCastException here rather than being converted; the same holds for the other
        // typed getters below.
        return (Date) evaluate(value);
    }

    public String evaluateString(CalcValue value) {
        return (String) evaluate(value);
    }

    public BigDecimal evaluateDecimal(CalcValue value) {
        return (BigDecimal) evaluate(value);
    }

    public Boolean evaluateBoolean(CalcValue value) {
        return (Boolean) evaluate(value);
    }

    // ----------------------------------------------------------------
    // Internals
    // ----------------------------------------------------------------
    protected static Map<String, CalcValue> indexByKey(CalcValue[] values) {
        // The map is keyed by each value's getKey string, not its constant name. If two values
        // share a key, the later one in the array replaces the earlier. A null array throws
        // NullPointerException.
        Map<String, CalcValue> map = new HashMap<String, CalcValue>();
        for (CalcValue value : values) {
            map.put(value.getKey(), value);
        }
        return map;
    }

    // ----------------------------------------------------------------
    // Member variables
    // ----------------------------------------------------------------
    private final DataSource source;
    private final EvaluationContext context;
    /**
     * Kept for callers to read through getPosition; evaluate never uses it.
     */
    private final int position;
}
