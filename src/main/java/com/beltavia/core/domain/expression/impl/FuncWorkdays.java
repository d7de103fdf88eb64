/*
 * Counts working days between two dates: start and end are evaluated and cast to Date, then a
 * DatePeriod built from the optional daysInYear and daysInMonth parameters does the counting, and
 * its result is returned unchanged.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.DatePeriod;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncWorkdays extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncWorkdays.class);
  
  public final static String NAME = "workdays";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    // A parameter that does not evaluate to a Date throws ClassCastException to the caller.
    Date start = (Date) getParam(0).eval(context);
    Date end = (Date) getParam(1).eval(context);
    // Absent optional parameters are passed to DatePeriod as null, as are null dates. Counting
    // rules and defaults live in DatePeriod, and nothing is caught here.
    BigDecimal daysInYear = getParamCount() > 2 ? (BigDecimal) getParam(2).eval(context) : null;
    BigDecimal daysInMonth = getParamCount() > 3 ? (BigDecimal) getParam(3).eval(context) : null;
    
    DatePeriod p = new DatePeriod(daysInYear, daysInMonth);
    return p.workingDays(start, end);
  }

  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return NAME + "(start, end [, daysInYear [, daysInMonth]])";
  }

  @Override
  public int getMandatoryParams()
  {
    return 2;
  }

  /**
   * Parameters are read by position, so daysInMonth can only be given when daysInYear is also
   * given.
   */
  @Override
  public int getMaxParams()
  {
    return 4;
  }

}
