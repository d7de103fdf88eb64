/*
 * Expression function yearOf that extracts the calendar year of a Date as a BigDecimal.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncYearOf extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncYearOf.class);
  
  public final static String NAME = "yearOf";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {
    try
    {
      Date dateValue = (Date) getParam(0).eval(context);
      // A null date gives null before any calendar work is done.
      if (dateValue == null)
      {
        return null;
      }
      // The year is read in the default time zone, so an instant close to New Year can report a
      // different year in another zone.
      Calendar cal = Calendar.getInstance();
      cal.setTime(dateValue);
      return new BigDecimal(cal.get(Calendar.YEAR));
    }
    catch (Exception ex)
    {
      // A parameter that is not a Date fails its cast, is logged, and yields null.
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
    return NAME + "(date)";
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
