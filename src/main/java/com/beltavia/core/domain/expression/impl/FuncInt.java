/*
 * Converts a BigDecimal parameter to an integer through BigMathUtils.toBigInteger and returns that
 * result. There is no try/catch, so a ClassCastException from a non-BigDecimal value reaches the
 * caller, and null is passed to BigMathUtils unchanged.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * int(value)
 */
public class FuncInt extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(FuncInt.class);

    public static final String NAME = "int";

    @Override
    protected final Object evalImpl(IDataContext context) {
        BigDecimal value = (BigDecimal) getParam(0).eval(context);
        return BigMathUtils.toBigInteger(value);
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(value)";
    }

	@Override
	public int getMandatoryParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}

}
