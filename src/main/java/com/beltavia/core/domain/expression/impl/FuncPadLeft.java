/*
 * Expression function that left-pads a string to a target length with one pad character. Its three
 * parameter expressions are evaluated as a String, a Number and a String, and the padding itself
 * is done by StringUtils.padLeft.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPadLeft extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncPadLeft.class);
  
  public static final String NAME = "padLeft";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    String result = (String) getParam(0).eval(context);
    Number length = (Number) getParam(1).eval(context);
    String pad = (String) getParam(2).eval(context);
    
    // Padding is skipped, and the first parameter is returned as is, when it is null or empty or
    // when the pad or length is null.
    if (result != null && result.length() > 0 && pad != null && length != null)
    {
      if (pad.length() != 1)
      {
        // This only logs the problem. Padding still goes ahead and uses the first character of
        // pad.
        LOGGER.error("Padding must contain exactly one character.");
      }
      result = StringUtils.padLeft(result, length.intValue(), pad.charAt(0));
    }
    
    return result;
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
