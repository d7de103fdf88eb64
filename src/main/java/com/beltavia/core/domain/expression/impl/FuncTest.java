/*
 * Expression function test that returns TRUE only when a regular expression matches the whole
 * value string. It returns FALSE otherwise, and null for missing input or any error.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncTest extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncTest.class);
  
  public final static String NAME = "test";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      String value = (String) getParam(0).eval(context);
      String regex = (String) getParam(1).eval(context);
      // When StringTools.hasValue rejects either string, the result is null rather than FALSE.
      if (!StringTools.hasValue(regex) || !StringTools.hasValue(value))
      {
        return null;
      }
      // The pattern is compiled anew on every evaluation.
      Matcher matcher = Pattern.compile(regex).matcher(value);
      // find locates the first match, and comparing that match with the whole value requires it to
      // span the entire string. With value "abc", regex "b" finds only "b" and gives FALSE, while
      // "a.c" gives TRUE.
      if (matcher.find() && value.equals(matcher.group(0)))
      {
        return Boolean.TRUE;
      }
      else
      {
        return Boolean.FALSE;
      }
    }
    catch (Exception ex)
    {
      // An invalid pattern or a non-String parameter is logged and yields null.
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
    return NAME + "(value, expression)";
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
