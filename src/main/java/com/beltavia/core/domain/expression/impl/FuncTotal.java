/*
 * Expression function total that sums BigDecimal values, either every element of a collection or a
 * single value passed through unchanged.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Collection;

/* Sum up values */
public class FuncTotal extends AbstractFunction
{
  public final static String NAME = "total";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    IExpression param = getParam(0);
    
    // result starts as null, so an empty collection totals to null, not zero.
    BigDecimal result = null;
    Object values = param.eval(context);
    if (values instanceof Collection)
    {
      for (Object value : (Collection<?>)values)
      {
        // The first add receives a null accumulator, and how null operands combine is left to
        // BigMathUtils.add. Each element is cast to BigDecimal, and a failed cast is not caught.
        result = BigMathUtils.add(result, (BigDecimal)value);
      }
    }
    else
    {
      // A single non-collection value is returned as it is, so null stays null.
      result = (BigDecimal)values;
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
    return NAME + "(value(s))";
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
