package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSwitch extends AbstractFunction
{
  private static final Logger LOGGER = LoggerFactory.getLogger(FuncSwitch.class.getName());
  
  public static final String NAME = "switch";

  @Override
  protected Object evalImpl(IDataContext context)
  {
    try
    {
      // Parameters after the test value come in (caseTest, caseResult) pairs, so switch(x, 1, "a",
      // 2, "b") visits i = 1 and 3. A trailing unpaired parameter is never evaluated.
      Object testValue = getParam(0).eval(context);
      // compare all case i test values with the test value parameter
      for (int i = 1; i < getParamCount() - 1; i += 2)
      {
        // result of case i test values
        Object caseTest = getParam(i).eval(context);
        // Null matches null. Numbers match by value, as == compares them, so 1.0 matches 1.00.
        if (sameValue(testValue, caseTest))
        {
          // test value equals case i test values --> return case i test result
          return getParam(i + 1).eval(context);
        }
      }
    }
    catch (Throwable t)
    {
      LOGGER.error("Error evaluating {}", unparse(), t);
    }
    // Reached when no case matches or evaluation failed.
    return null;
  }

  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return "Usage: switch(testValue, case1Test, case1Result{, caseiTest, caseiResult})";
  }

  @Override
  protected int getMandatoryParams()
  {
    return 3;
  }

  @Override
  protected int getMaxParams()
  {
    return Integer.MAX_VALUE;
  }

}
