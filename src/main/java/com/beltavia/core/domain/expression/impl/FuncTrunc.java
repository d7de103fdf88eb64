/*
 * Rounding function trunc. It inherits its evaluation from FuncAbstractRound and supplies only its
 * name and rounding mode.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTrunc extends FuncAbstractRound
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncTrunc.class);
  
  public final static String NAME = "trunc";
  
  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  protected RoundingMode getRoundingMode()
  {
    return RoundingMode.DOWN;
  }
}
