/*
 * Expression function startsWith that reports, as a Boolean, whether the first string parameter
 * begins with the second. It returns null rather than false when either input is missing.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringTools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * If a string starts with a prefix
 */
public class FuncStartsWith extends AbstractFunction
{
  private static final Logger LOGGER = LoggerFactory.getLogger(FuncStartsWith.class);
  
  public final static String NAME = "startsWith";
  
  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return NAME + "(string, prefix)";
  }

  @Override
  protected int getMandatoryParams()
  {
    return 2;
  }

  @Override
  protected int getMaxParams()
  {
    return 2;
  }

  @Override
  protected Object evalImpl(IDataContext context)
  {
    // Both parameters are read through getParamString with a null default, so an absent or
    // unconvertible value arrives here as null.
    String string = getParamString(context, 0, null);
    String prefix = getParamString(context, 1, null);
    // A null or empty subject string gives null without logging.
    if (StringTools.isStringEmpty(string))
    {
      return null;
    }
    // A null or empty prefix is logged together with the usage text before returning null.
    if (StringTools.isStringEmpty(prefix))
    {
      LOGGER.warn("function [{}], prefix is null or empty. usage: {}", getFunctionName(), usage());
      return null;
    }
    
    // The comparison is case-sensitive, so "Abc" with prefix "a" gives false.
    return string.startsWith(prefix);
  }
  

}
