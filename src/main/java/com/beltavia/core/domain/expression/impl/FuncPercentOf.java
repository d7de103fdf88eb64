/*
 * Expression function percentOf, the counterpart of percent, which tells what share valueOf is of
 * valueIs. For example, valueOf 30 with valueIs 200 divides to 0.15, which is multiplied to 15.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Computes valueOf / valueIs * 100.
 * @see FuncPercent
 */
public class FuncPercentOf extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncPercentOf.class);
  
  public final static String NAME = "percentOf";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      BigDecimal valueOf = (BigDecimal) getParam(0).eval(context);
      BigDecimal valueIs = (BigDecimal) getParam(1).eval(context);
      // The division happens first, so the precision of the result depends on what
      // BigMathUtils.divide returns before scaling by one hundred.
      return BigMathUtils.multiply(BigMathUtils.divide(valueOf, valueIs), BigMathUtils.OneHundred);
    }
    catch (Exception ex)
    {
      // Any exception from evaluating, casting or computing is logged and turned into null.
      LOGGER.warn("unexpected", ex);
      return null;
    }
  }

  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return NAME + "(valueOf, valueIs)";
  }

  @Override
  public int getMandatoryParams()
  {
    return 2;
  }

  @Override
  public int getMaxParams()
  {
    return 2;
  }

}
