package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A numeric function ceil() to round values up.
 */
public class FuncCeil extends FuncAbstractRound {

    /** logger */
    @SuppressWarnings("unused")
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncCeil.class);

    /** Function name */
    public static final String NAME = "ceil";

    @Override
    public String getFunctionName() {
        return NAME;
    }

    /**
     * @return the RoundingMode
     */
    @Override
    protected RoundingMode getRoundingMode() {
        // CEILING rounds toward positive infinity, so -1.5 becomes -1, not -2.
        return RoundingMode.CEILING;
    }
}
