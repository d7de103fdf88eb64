/*
 * Supplies HALF_UP as the rounding mode to RoundFunction2 under the name "round", so 2.5 becomes 3
 * and -2.5 becomes -3.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoundFunction extends RoundFunction2 {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(RoundFunction.class);

    public static final String NAME = "round";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected RoundingMode getRoundingMode() {
        return RoundingMode.HALF_UP;
    }
}
