/*
 * Expression function uuid that takes no parameters and returns the string form of
 * UuidUtil.randomUuid.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.UuidUtil;

public class FuncUuid extends AbstractFunction
{

  public final static String NAME = "uuid";

  @Override
  final protected Object evalImpl(IDataContext context)
  {
    // UuidUtil.randomUuid is called again on every evaluation.
    return UuidUtil.randomUuid().toString();
  }

  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return NAME + "()";
  }

  @Override
  public int getMandatoryParams()
  {
    return 0;
  }

  @Override
  public int getMaxParams()
  {
    // Same as mandatory
    return 0;
  }

}
