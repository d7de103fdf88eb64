/*
 * Rounds toward negative infinity by supplying RoundingMode.FLOOR to the shared rounding logic in
 * FuncAbstractRound; at scale zero, -2.5 becomes -3 and 2.5 becomes 2.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * floor(x).
 */
public class FuncFloor extends FuncAbstractRound {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncFloor.class);

	public static final String NAME = "floor";

	@Override
	public String getFunctionName() {
		return "floor";
	}

	@Override
	protected RoundingMode getRoundingMode() {
		return RoundingMode.FLOOR;
	}
	
}
