/*
 * Rounding settings of a decimal entity, with the defaults DecimalEntity falls back on when no
 * round setting is given or its mode or multiplier is unset: HALF_UP and a zero multiplier.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.DecimalRoundMode;
import com.beltavia.core.domain.jaxb.DecimalRoundType;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecimalRound extends DecimalRoundType {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DecimalRound.class.getName());
	
	public static final DecimalRoundMode DEFAULT_ROUND_MODE = DecimalRoundMode.HALF_UP;
	public static final BigDecimal DEFAULT_MULTIPLIER = BigDecimal.ZERO;
	public static final Boolean DEFAULT_KEEP_EXACT  = Boolean.FALSE;

}
