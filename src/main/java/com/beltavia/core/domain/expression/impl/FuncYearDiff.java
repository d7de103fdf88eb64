/*
 * Expression function yearDiff that counts the completed years between two dates, the way an age
 * is counted. A year counts only once the end date has reached the start date's month and day.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncYearDiff extends AbstractFunction
{
  private final static Logger LOGGER = LoggerFactory.getLogger(FuncYearDiff.class);
  
  public final static String NAME = "yearDiff";
  
  @Override
  final protected Object evalImpl(IDataContext context)
  {

    Date startDate = (Date)getParam(0).eval(context);
    Date endDate = (Date)getParam(1).eval(context);
    // Either date being null gives null. A parameter that is not a Date fails its cast, and
    // nothing here catches it.
    if (startDate == null || endDate == null)
    {
      return null;
    }
    
    // Both calendars use the default time zone, so the year, month and day values depend on that
    // zone.
    final Calendar startCal = Calendar.getInstance();
    startCal.setTime(startDate);
    final int startYear = startCal.get(Calendar.YEAR);
    final int startMonth = startCal.get(Calendar.MONTH);
    final int startDay = startCal.get(Calendar.DAY_OF_MONTH);

    final Calendar endCal = Calendar.getInstance();
    endCal.setTime(endDate);
    final int endYear = endCal.get(Calendar.YEAR);
    final int endMonth = endCal.get(Calendar.MONTH);
    final int endDay = endCal.get(Calendar.DAY_OF_MONTH);

    // The result starts from the plain year difference and is then reduced by one if the
    // anniversary has not yet been reached.
    int age = endYear - startYear;
    // For example, a start of 20 May and an end of 19 May ten years later gives 10 - 1 = 9. An end
    // date before the start date gives a negative count.
    if (endMonth < startMonth || (endMonth == startMonth && endDay < startDay))
    {
      age--;
    }
    
    return new BigDecimal(age);
  }

  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return NAME + "(startDate, endDate)";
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
