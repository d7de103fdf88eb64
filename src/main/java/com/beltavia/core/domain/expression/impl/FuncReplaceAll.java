/*
 * Expression function replaceAll that applies a regular expression replacement to a string using
 * String.replaceAll.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncReplaceAll extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncReplaceAll.class);
  
  public final static String NAME = "replaceAll";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      String originalString = (String) getParam(0).eval(context);
      String regex = (String) getParam(1).eval(context);
      String replacement = (String) getParam(2).eval(context);
      // Only a null input string is short-circuited. The regex and replacement are passed on as
      // they are.
      if (originalString == null)
      {
        return null;
      }
      // The replacement follows Matcher rules, so $1 refers to group 1 and a backslash escapes the
      // next character.
      return originalString.replaceAll(regex, replacement);
    }
    catch (Exception ex)
    {
      // An invalid regex (PatternSyntaxException), a null regex or replacement, or a failed cast
      // is logged and yields null.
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
    return NAME + "(string, regex, replacement)";
  }

  @Override
  public int getMandatoryParams()
  {
    return 3;
  }

  @Override
  public int getMaxParams()
  {
    return 3;
  }

}
