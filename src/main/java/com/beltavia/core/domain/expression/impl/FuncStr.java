/*
 * Expression function str that converts whatever its single parameter evaluates to into a string
 * by calling StringUtils.valueOf.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncStr extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncStr.class);
  
  public final static String NAME = "str";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      Object value = getParam(0).eval(context);
      // The value is passed on whatever its type, so numbers, dates and null all reach
      // StringUtils.valueOf unchanged.
      return StringUtils.valueOf(value);
    }
    catch (Exception ex)
    {
      // Any exception from evaluation or conversion is logged and the result is null.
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
    return NAME + "(value)";
  }

  @Override
  public int getMandatoryParams()
  {
    return 1;
  }

  @Override
  public int getMaxParams()
  {
    return 1;
  }

}
