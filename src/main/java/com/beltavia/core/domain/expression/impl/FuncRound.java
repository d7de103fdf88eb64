/*
 * Rounding function round. It inherits its evaluation from FuncAbstractRound and supplies only its
 * name and rounding mode.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncRound extends FuncAbstractRound
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncRound.class);
  
  public final static String NAME = "round";
  
  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  protected RoundingMode getRoundingMode()
  {
    return RoundingMode.HALF_UP;
  }
}
