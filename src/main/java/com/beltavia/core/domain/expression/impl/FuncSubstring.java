/*
 * Expression function substring that cuts a string with the semantics of String.substring, taking
 * a begin index and an optional end index.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSubstring extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncSubstring.class);
  
  public final static String NAME = "substring";
  
  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return NAME + "(string, beginIndex [, endIndex])";
  }

  @Override
  protected int getMandatoryParams()
  {
    return 2;
  }

  @Override
  protected int getMaxParams()
  {
    return 3;
  }

  @Override
  protected Object evalImpl(IDataContext context)
  {
    String originalString = (String) this.getParam(0).eval(context);
    if (originalString == null)
    {
      // Catch null's
      return null;
    }
    // The index is truncated by intValue, so 1.9 acts as 1. A null index or an out-of-range index
    // throws, and nothing here catches it.
    BigDecimal beginIndex = (BigDecimal) this.getParam(1).eval(context);
    if (getParamCount() > 2)
    {
      BigDecimal endIndex = (BigDecimal) this.getParam(2).eval(context);
      // The end index is exclusive. For example, substring("abcdef", 1, 3) gives "bc".
      return originalString.substring(beginIndex.intValue(), endIndex.intValue());
    }
    // Without an end index the string runs to its end. For example, substring("abcdef", 2) gives
    // "cdef".
    return originalString.substring(beginIndex.intValue());
  }

}
