/*
 * Expression function percent that returns value * percent / 100 using BigMathUtils. For example,
 * value 200 with percent 15 gives 3000 / 100 = 30. Both parameters are cast to BigDecimal.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncPercent extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncPercent.class);
  
  public final static String NAME = "percent";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      BigDecimal value = (BigDecimal) getParam(0).eval(context);
      BigDecimal percent = (BigDecimal) getParam(1).eval(context);
      // Multiplying before dividing by one hundred means the single division sees the full
      // product.
      return BigMathUtils.divide(BigMathUtils.multiply(value, percent), BigMathUtils.OneHundred);
    }
    catch (Exception ex)
    {
      // Any exception is logged as a warning and the result becomes null. This includes a
      // ClassCastException from a parameter that is not a BigDecimal.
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
    return NAME + "(value, percent)";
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
