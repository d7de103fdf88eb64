/*
 * Expression function positive that clamps a BigDecimal at zero from below. An optional second
 * Boolean parameter decides whether a null value becomes zero or stays null.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only positive values are used, any negative values are clipped to 0.
 */
public class FuncPositive extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncPositive.class);
  
  public final static String NAME = "positive";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      Object obj = getParam(0).eval(context);
      if (obj != null)
      {
        BigDecimal decVal = (BigDecimal) obj;
        // Because the test is compareTo >= 0, zero and positive values come back unchanged with
        // their scale. For example, 2.10 stays 2.10, while -3.5 becomes 0.
        return (decVal.compareTo(BigDecimal.ZERO) >= 0) ? decVal : BigDecimal.ZERO;
      }
      else
      {
        // The optional flag is only evaluated when the first parameter is null.
        if (getParamCount() > 1)
        {
          Boolean treatNullValueAsZero = (Boolean) getParam(1).eval(context);
          // A null or false flag gives null, and only an explicit true gives zero.
          return Boolean.TRUE.equals(treatNullValueAsZero) ? BigDecimal.ZERO : null;
        }
        return null;
      }
    }
    catch (Exception ex)
    {
      // A non-BigDecimal value or a non-Boolean flag fails its cast here, and the result is null.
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
    return NAME + "(value, [treatNullValueAsZero = false])";
  }

  @Override
  public int getMandatoryParams()
  {
    return 1;
  }

  @Override
  public int getMaxParams()
  {
    return 2;
  }

}
