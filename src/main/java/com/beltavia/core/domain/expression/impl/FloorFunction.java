/*
 * Names the function floor and overrides the rounding mode of RoundFunction2 with FLOOR, which
 * rounds toward negative infinity.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FloorFunction extends RoundFunction2 {

    private static final Logger LOG = LoggerFactory.getLogger(FloorFunction.class);

    public static final String NAME = "floor";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected RoundingMode getRoundingMode() {
        return RoundingMode.FLOOR;
    }
}
