/*
 * Expression function pow that raises a BigDecimal base to an integer power by calling
 * BigMathUtils.pow.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPow extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncPow.class);
  
  public final static String NAME = "pow";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      BigDecimal base = (BigDecimal) getParam(0).eval(context);
      BigDecimal exponent = (BigDecimal) getParam(1).eval(context);
      // A null exponent returns null before intValue could be called on it.
      if (exponent == null)
      {
        return null;
      }
      // intValue drops the fraction, so base 3 with exponent 2.7 is computed as pow(3, 2) = 9. A
      // null base is passed straight to BigMathUtils.pow.
      return BigMathUtils.pow(base, exponent.intValue());
    }
    catch (Exception ex)
    {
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
    return NAME + "(base, exponent)";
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
