/*
 * Supplies RoundingMode.DOWN to RoundFunction2 under the name "trunc", cutting toward zero, so 2.7
 * becomes 2 and -2.7 becomes -2.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TruncFunction extends RoundFunction2 {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(TruncFunction.class);

    public static final String NAME = "trunc";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    protected RoundingMode getRoundingMode() {
        return RoundingMode.DOWN;
    }
}
