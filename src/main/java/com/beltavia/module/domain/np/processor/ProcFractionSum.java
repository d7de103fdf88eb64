/*
 * Sums the fractions held in a window of an array parameter and writes the reduced result as a
 * numerator output and a denominator output. doProcessChange reads each element's numerator and
 * denominator between startIndex and endIndex and collects the nonzero denominators. It passes
 * them as ints to calculateLCM to get a common denominator. calculateNumeratorSum scales each
 * numerator to that denominator and adds them, and simplifyFraction divides both parts by their
 * greatest common divisor before the outputs are updated.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcFractionSum extends AbstractProcessor
{
 private static final Logger LOGGER = LoggerFactory.getLogger(ProcFractionSum.class);

 public static final String NAME = "fractionSum";

 /**
  * numerator and denominator are fields of each array element, and startIndex and endIndex are
  * optional inputs.
  */
 public static enum ParamId implements IParameterId
 {
   // @formatter:off
  array("array", Nature.INPUT),
  numerator("array.numerator", Nature.INPUT),
  denominator("array.denominator", Nature.INPUT),
  startIndex("startIndex", Nature.INPUT, true),
  endIndex("endIndex", Nature.INPUT, true),
  resNumerator("resNumerator", Nature.OUTPUT), 
  resDenominator("resDenominator", Nature.OUTPUT), 
  ;
  // @formatter:on
  private final String m_value;
  private final Nature m_nature;
  private final boolean m_optional;
  private final boolean m_list;

  private ParamId(String val, Nature nature, boolean optional, boolean list)
  {
   m_value = val;
   m_nature = nature;
   m_optional = optional;
   m_list = list;
  }

  private ParamId(String val, Nature nature, boolean optional)
  {
   this(val, nature, optional, false);
  }

  private ParamId(String val, Nature nature)
  {
   // With the two-argument form, outputs are optional and inputs mandatory, and no entry allows
   // multiple values.
   this(val, nature, nature == Nature.OUTPUT, false);
  }

  /**
   * Does a linear lookup by key string, so "array.numerator" yields numerator; an unknown key
   * throws instead of returning null.
   */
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
   return m_list;
  }
 }

 public ProcFractionSum()
 {
 }

 /**
  * Builds the LCM by dividing out any factor shared by at least two entries, multiplying that
  * factor into the result, then multiplying in what remains; arr is changed in place. For {4, 6},
  * x=2 divides both, giving {2, 3} and res 2; x then runs 3..6 with no shared factor, so res =
  * 2*2*3 = 12. An empty array returns 1.
  */
 private long calculateLCM(int[] arr, int n)
 {
  // find max of Array elements
  int max_num = 0;
  for (int i = 0; i < n; i++)
  {
   if (max_num < arr[i])
    max_num = arr[i];
  }

  long res = 1;

  // traverse common factor
  for (int x = 2; x <= max_num;)
  {
   // count for common factor
   int count = 0;
   // to store indexes of common factors
   Vector<Integer> indexes = new Vector<Integer>();

   for (int j = 0; j < n; j++)
   {
    if (arr[j] % x == 0)
    {
     indexes.add(indexes.size(), j);
     ++count;
    }
   }

   // if common divisor found
   if (count >= 2)
   {
    // Divide array elements by common factor
    for (int j = 0; j < indexes.size(); j++)
    {
     arr[indexes.get(j)] = arr[indexes.get(j)] / x;
    }
    // multiply common factor to result.
    res = res * x;
   }
   else
   {
    // x advances only when fewer than two entries share it, so repeated factors are taken again: 8
    // and 12 become 4, 6 and then 2, 3 with res 4, ending at 24.
    x++;
   }
  }
  // finally multiply remaining array elements to
  // result
  for (int i = 0; i < n; i++)
  {
   res = res * arr[i];
  }
  return res;
 }

 /**
  * Scales each numerator by lcm / denominator and adds the results, using longValue, which drops
  * fractional digits. An entry is skipped if its numerator is null or its denominator is null or
  * equal to BigDecimal.ZERO, and slots outside the index window are null. For 1/4 + 1/6 with lcm
  * 12, the sum is 1*3 + 1*2 = 5.
  */
 private long calculateNumeratorSum(BigDecimal[] numerators, BigDecimal[] denominators, long lcm)
 {
  long result = 0;
  for (int i = 0; i < numerators.length; i++)
  {
   BigDecimal denominator = denominators[i];
   BigDecimal numerator = numerators[i];

   if (denominator != null && !BigDecimal.ZERO.equals(denominator) && numerator != null)
   {
    long add_entry = numerator.longValue() * (lcm / denominator.longValue());
    result += add_entry;
   }
  }

  return result;
 }

 /**
  * Finds the greatest common divisor by counting down from the smaller part, then divides both
  * parts in place and returns the same object. 6/12 becomes 1/2, while 5/12 stays as it is because
  * only 1 divides both. If the smaller part is zero or negative, the loop never runs and the
  * fraction is left unchanged.
  */
 private Fraction simplifyFraction(Fraction f)
 {
  long highestCommonDivisor = -1;
  long smaller = (f.numerator < f.denominator) ? f.numerator : f.denominator;

  for (long i = smaller; i > 0; i--)
  {
   if (f.numerator % i == 0 && f.denominator % i == 0)
   {
    highestCommonDivisor = i;
    break;
   }
  }

  if (highestCommonDivisor != -1)
  {
   f.numerator = f.numerator / highestCommonDivisor;
   f.denominator = f.denominator / highestCommonDivisor;
  }
  return f;
 }

 /**
  * This is a mutable pair that simplifyFraction rewrites in place.
  */
 private class Fraction
 {
  Fraction(long numerator, long denominator)
  {
   this.denominator = denominator;
   this.numerator = numerator;
  }

  long numerator;
  long denominator;
 }

 @Override
 protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
 {

  IArrayParameter array = getArrayParam(ParamId.array);
  int size = array.getSize(context);
  BigDecimal startIndexParam = getDecimal(context, ParamId.startIndex);
  BigDecimal endIndexParam = getDecimal(context, ParamId.endIndex);
  int startIndex = startIndexParam != null ? startIndexParam.intValue() : 0;
  // endIndex is clamped to the last element, but startIndex is not clamped; without either input
  // the whole array is summed.
  int endIndex = endIndexParam != null ? Math.min(endIndexParam.intValue(), size - 1) : size - 1;
  // The arrays span the full size so positions match element indices; slots outside the window
  // stay null.
  BigDecimal[] numeratorValues = new BigDecimal[size];
  BigDecimal[] denominatorValues = new BigDecimal[size];
  ArrayList<BigDecimal> validDenominators = new ArrayList<BigDecimal>();
  for (int i = startIndex; i <= endIndex; i++)
  {
   IDataContext elementContext = array.deriveElementContext(context, i);
   IValueParameter numeratorParam = array.getValueParam(ParamId.numerator);
   IValueParameter denominatorParam = array.getValueParam(ParamId.denominator);
   BigDecimal numerator = (BigDecimal) numeratorParam.getValue(elementContext, "exact");
   BigDecimal denominator = (BigDecimal) denominatorParam.getValue(elementContext, "exact");
   numeratorValues[i] = numerator;
   denominatorValues[i] = denominator;
   if (denominator != null && !BigDecimal.ZERO.equals(denominator))
   {
    validDenominators.add(denominator);
   }
  }
  // Denominators are truncated to int here, and calculateLCM divides this copy in place, so the
  // BigDecimal values used for numerator scaling stay intact.
  int[] pDenominators = new int[validDenominators.size()];
  for (int i = 0; i < validDenominators.size(); i++)
  {
   pDenominators[i] = validDenominators.get(i).intValue();
  }
  long lcm = calculateLCM(pDenominators, pDenominators.length);
  long numeratorSum = calculateNumeratorSum(numeratorValues, denominatorValues, lcm);
  Fraction simplifiedFraction = simplifyFraction(new Fraction(numeratorSum, lcm));
  IValueParameter resDenominatorParam = getValueParam(ParamId.resDenominator);
  // The denominator is written before the numerator. With no valid entries, lcm is 1 and the sum
  // is 0, which gives 0/1.
  resDenominatorParam.updateValue(context, BigDecimal.valueOf(simplifiedFraction.denominator), Propagation.USER);
  IValueParameter resNumeratorParam = getValueParam(ParamId.resNumerator);
  resNumeratorParam.updateValue(context, BigDecimal.valueOf(simplifiedFraction.numerator), Propagation.USER);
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
