/*
 * Pairs one StringValueId base with an array of FixedValueId targets and returns both as given,
 * with no logic of its own.
 */
package com.beltavia.tax.print;

import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.StringValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValueBinding {
    private static final Logger LOG = LoggerFactory.getLogger(ValueBinding.class.getName());
    private StringValueId valueId;
    private FixedValueId[] valueIds;

    public ValueBinding(StringValueId base, FixedValueId... targets) {
        valueId = base;
        // Keeps the varargs array itself, so a caller that passes an array shares it with this
        // binding; a call with no targets gives a zero-length array.
        valueIds = targets;
    }

    public StringValueId getValueId() {
        return valueId;
    }

    public FixedValueId[] getValueIds() {
        return valueIds;
    }
}
