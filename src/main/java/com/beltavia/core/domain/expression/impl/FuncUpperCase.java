/*
 * Expression function upperCase that converts the text form of any non-null value to upper case.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncUpperCase extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncUpperCase.class);
  
  public final static String NAME = "upperCase";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    Object value = getParam(0).eval(context);
    if (value != null)
    {
      // toString is used rather than a cast, so non-string values such as numbers also work.
      // toUpperCase follows the default locale.
      return value.toString().toUpperCase();
    }
    else
    {
      // A null input gives null, not an empty string.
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
    return NAME + "(string)";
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
