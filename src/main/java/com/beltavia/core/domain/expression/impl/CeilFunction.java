/*
 * Defines the "ceil" function, which reuses RoundFunction2 and differs only in its name and in
 * rounding toward positive infinity.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CeilFunction extends RoundFunction2 {
    private static final Logger LOG = LoggerFactory.getLogger(CeilFunction.class);

    public static final String CEIL_NAME = "ceil";

    @Override
    public String getFunctionName() {
        return CEIL_NAME;
    }

    @Override
    protected RoundingMode getRoundingMode() {
        return RoundingMode.CEILING;
    }
}
