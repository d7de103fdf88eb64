/*
 * Runs a bounded loop that copies each source value into its paired target, then each tax source
 * into its paired tax target. It stops once a pass changes nothing or maxRecursionCount passes are
 * done. recursionActive acts as a re-entrancy flag: it is set before the loop and cleared in a
 * finally block, so any call arriving while it is set returns at once. Deferred updates on the
 * context are flushed after each copy phase so that later evaluations see the values just written.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcGrossupRecursionController extends AbstractProcessor
{
 private static final Logger LOGGER = LoggerFactory.getLogger(ProcGrossupRecursionController.class);

 public static final String NAME = "grossupRecursionController";

 /**
  * Source/Target and SourceTax/TargetTax accept multiple entries and are paired by position.
  */
 public static enum ParamId implements IParameterId
 {
   // @formatter:off
  Inactive("inactive", Nature.INPUT, true, false), 
  MaxRecursionCount("maxRecursionCount", Nature.INPUT), 
  RecursionActive("recursionActive", Nature.OUTPUT_DIRECT), 
  Source("source", Nature.INPUT, false, true), 
  Target("target", Nature.OUTPUT_DIRECT, false, true),
  SourceTax("sourceTax", Nature.INPUT, false, true), 
  TargetTax("targetTax", Nature.OUTPUT_DIRECT, false, true),
  ;
  // @formatter:on
  private final String m_value;
  private final Nature m_nature;
  private final boolean m_optional;
  private final boolean m_allowMultipleEntries;

  /**
   * The two-argument form makes a parameter mandatory and single-valued.
   */
  private ParamId(String val, Nature nature)
  {
   this(val, nature, false, false);
  }

  private ParamId(String val, Nature nature, boolean optional, boolean multiple)
  {
   m_value = val;
   m_nature = nature;
   m_optional = optional;
   m_allowMultipleEntries = multiple;
  }

  public static ParamId forString(String v)
  {
   for (final ParamId c : values())
   {
    if (c.m_value.equals(v))
    {
     return c;
    }
   }
   throw new IllegalArgumentException("Unknown argument name: " + v);
  }

  @Override
  public Nature getNature()
  {
   return m_nature;
  }

  @Override
  public boolean isOptional()
  {
   return m_optional;
  }

  @Override
  public boolean allowMultipleEntries()
  {
   return m_allowMultipleEntries;
  }
 }

 public ProcGrossupRecursionController()
 {
 }

 @Override
 protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
 {
  // An inactive flag or a missing maxRecursionCount skips all work without touching
  // recursionActive.
  if (Boolean.TRUE.equals(getBoolean(context, ParamId.Inactive)))
   return;

  final BigDecimal maxRecursionCount = getDecimal(context, ParamId.MaxRecursionCount);
  if (maxRecursionCount == null)
   return;

  // A set flag means a run is already in progress, so this call returns instead of starting a
  // nested loop.
  Boolean myFlag = getBoolean(context, ParamId.RecursionActive);
  if (Boolean.TRUE.equals(myFlag))
   return;

  try
  {
   update(context, ParamId.RecursionActive, Boolean.TRUE);

   // maxRecursionCount is truncated by intValue; zero or a negative value means no passes, but the
   // flag is still set and cleared.
   for (int i = 0; i < maxRecursionCount.intValue(); i++)
   {
    boolean updatesExists = false;

    // The j-th source is evaluated and written into the j-th target, and targets that are not
    // value parameters are skipped. updatesExists ORs together the boolean that each updateValue
    // returns.
    for (int j = 0; j < getOccurrenceCount(ParamId.Source); j++)
    {
     Object sourceValue = getParameterOccurrence(ParamId.Source, j).eval(context);
     IParameter targetParam = getParameterOccurrence(ParamId.Target, j);

     if (targetParam.isValueParameter())
      updatesExists |= targetParam.asValueParameter().updateValue(context, sourceValue, Propagation.MODEL);
    }

    // Flushing here lets the tax sources evaluate against the targets just written.
    context.executeDeferredUpdates();

    for (int j = 0; j < getOccurrenceCount(ParamId.SourceTax); j++)
    {
     Object sourceValue = getParameterOccurrence(ParamId.SourceTax, j).eval(context);
     IParameter targetParam = getParameterOccurrence(ParamId.TargetTax, j);

     if (targetParam.isValueParameter())
      updatesExists |= targetParam.asValueParameter().updateValue(context, sourceValue, Propagation.MODEL);
    }

    context.executeDeferredUpdates();

    // When every updateValue in a pass returns false, the loop ends early.
    if (!updatesExists)
     break;
   }
  }
  finally
  {
   // The nested finally clears the flag even if the last flush throws, so later events are not
   // blocked.
   try
   {
    context.executeDeferredUpdates();
   }
   finally
   {
    update(context,ParamId.RecursionActive, null);
   }
  }
 }

 @Override
 protected IParameterId getParameterId(String key) throws IllegalArgumentException
 {
  return ParamId.forString(key);
 }

 @Override
 protected IParameterId[] getParameterIds()
 {
  return ParamId.values();
 }
}
