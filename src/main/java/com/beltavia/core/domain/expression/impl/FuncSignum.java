/*
 * Evaluates its single parameter against the data context and hands it to BigMathUtils.signum; the
 * try block covers both the evaluation and the BigDecimal cast.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Returns whatever BigMathUtils.signum yields for the value. A non-BigDecimal parameter or any
 * other failure is logged and gives null.
 */
public class FuncSignum extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncSignum.class);
  
  public final static String NAME = "signum";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      // A null result passes the cast and is handed to BigMathUtils.signum unchanged.
      BigDecimal value = (BigDecimal) getParam(0).eval(context);
      return BigMathUtils.signum(value);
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
    return NAME + "(value)";
  }

  /**
   * Mandatory and maximum counts are both 1, so exactly one argument is accepted.
   */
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
