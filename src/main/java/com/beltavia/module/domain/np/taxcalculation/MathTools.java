/*
 * Null-tolerant arithmetic on boxed numbers, returning Double or null. Most methods take plain
 * Objects and cast them to Number. Inside their try blocks a failing cast is logged as a warning
 * and turned into null instead of being thrown. The add, offset, max and min methods treat a
 * single null operand as absent and return the other, while multiply and divide return null if
 * either side is null. Many results pass through noNegZero, so that a zero comes back as positive
 * 0.0.
 */
package com.beltavia.module.domain.np.taxcalculation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MathTools
{
  private static final Logger LOGGER = LoggerFactory.getLogger(MathTools.class);

  public static Double multiply(Object value1, Object value2)
  {
    try
    {
      // Either operand null gives null, unlike add, which keeps the present one.
      if ((value1 == null) || (value2 == null))
      {
        return null;
      }
      return noNegZero(
              new Double(((Number) value1).doubleValue() * ((Number) value2).doubleValue()
              ));
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  public static Double add(Object value1, Object value2)
  {
    try
    {
      if ((value1 != null) && (value2 != null))
      {
        // Both present: plain sum, so 2 + 3 gives 5.0; one missing: the other alone, so add(null,
        // 7) gives 7.0.
        return noNegZero(((Number) value1).doubleValue() + ((Number) value2).doubleValue());
      }
      if (value1 != null)
      {
        return noNegZero(((Number) value1).doubleValue());
      }
      if (value2 != null)
      {
        return noNegZero(((Number) value2).doubleValue());
      }
      return null;
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  /**
   * Starts from add(null, value1) to turn value1 into a Double or null, then folds in each further
   * value through the two-argument add. Null values are skipped, so the sum is null only when
   * every argument is null.
   */
  public static Double add(Object value1, Object... values)
  {
    Double sum = add(null, value1);
    for (Object value : values)
    {
      sum = add(sum, value);
    }
    return sum;
  }

  /**
   * The fold is the same as in the varargs add, but it is seeded with add(value1, 0), so all-null
   * input yields 0.0 instead of null; total(null, null) gives 0.0.
   */
  public static Double total(Object value1, Object... values)
  {
    Double sum = add(value1, new Double(0));
    for (Object value : values)
    {
      sum = add(sum, value);
    }
    return sum;
  }

  public static Double divide(Object value1, Object value2)
  {
    try
    {
      if ((value1 == null) || (value2 == null))
      {
        return null;
      }
      // A zero divisor returns null rather than Infinity or NaN, so divide(5, 0) is null and
      // callers must handle it.
      if (((Number) value2).doubleValue() == 0)
      {
        return null;
      }
      return noNegZero(new Double(((Number) value1).doubleValue() / ((Number) value2).doubleValue()));
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  public static Double subtract(Object value1, Object value2)
  {
    try
    {
      // With value1 present and value2 null, value1 is returned unchanged. With value1 null, the
      // result is the negated value2, so subtract(null, 4) gives -4.0. Both null gives null.
      if (value1 != null)
      {
        if (value2 != null)
        {
          return noNegZero(new Double(((Number) value1).doubleValue() - ((Number) value2).doubleValue()));
        }
        return new Double(((Number) value1).doubleValue());
      }

      if (value2 != null)
      {
        return new Double(-((Number) value2).doubleValue());
      }
      return null;
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  /**
   * Gives the same result as subtract for each null combination, with every branch passed through
   * noNegZero.
   */
  public static Double offset(Object value1, Object value2)
  {
    try
    {
      if ((value1 != null) && (value2 != null))
      {
        return noNegZero(new Double(((Number) value1).doubleValue() - ((Number) value2).doubleValue()));
      }
      if (value1 != null)
      {
        return noNegZero(new Double(((Number) value1).doubleValue()));
      }
      if (value2 != null)
      {
        return noNegZero(new Double(-1.0D * ((Number) value2).doubleValue()));
      }
      return null;
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  private static Double noNegZero(Double value)
  {
    // In Java -0.0 == 0.0 is true, so this matches either zero and replaces it with a fresh
    // positive 0.0.
    if ((value != null) && (value.doubleValue() == -0.0D))
    {
      value = new Double(0);
    }
    return value;
  }

  public static Double nonNegative(Double value)
  {
    if (value != null)
    {
      // Zero and negatives become 0.0 and positives are kept. NaN fails the comparison and also
      // becomes 0.0.
      return value.doubleValue() > 0.0D ? value : Double.valueOf(0.0D);
    }
    return null;
  }

  public static Double round(Double value)
  {
    if (value != null)
    {
      // Math.round rounds halves toward positive infinity, so 2.5 becomes 3.0 and -2.5 becomes
      // -2.0.
      return new Double(Math.round(value.doubleValue()));
    }
    return null;
  }

  public static Double max(Object value1, Object value2)
  {
    try
    {
      if ((value1 != null) && (value2 != null))
      {
        return new Double(Math.max(((Number) value1).doubleValue(), ((Number) value2).doubleValue()));
      }
      if (value1 != null)
      {
        return new Double(((Number) value1).doubleValue());
      }
      if (value2 != null)
      {
        return new Double(((Number) value2).doubleValue());
      }
      return null;
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  /**
   * Acts as a lower bound: amax(300, 500) gives 500.0. Unlike max, a null value gives null even
   * when a limit is set, and a null limit returns the value alone.
   */
  public static Double amax(Object value, Object limit)
  {
    try
    {
      if (value == null)
      {
        return null;
      }
      if (limit != null)
      {
        return new Double(Math.max(((Number) value).doubleValue(), ((Number) limit).doubleValue()));
      }
      return new Double(((Number) value).doubleValue());
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  public static Double min(Object value1, Object value2)
  {
    try
    {
      if ((value1 != null) && (value2 != null))
      {
        return new Double(Math.min(((Number) value1).doubleValue(), ((Number) value2).doubleValue()));
      }
      if (value1 != null)
      {
        return new Double(((Number) value1).doubleValue());
      }
      if (value2 != null)
      {
        return new Double(((Number) value2).doubleValue());
      }
      return null;
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }

  /**
   * Acts as an upper bound: amin(800, 500) gives 500.0. A null value gives null, and a null limit
   * leaves the value as it is.
   */
  public static Double amin(Object value, Object limit)
  {
    try
    {
      if (value == null)
      {
        return null;
      }
      if (limit != null)
      {
        return new Double(Math.min(((Number) value).doubleValue(), ((Number) limit).doubleValue()));
      }
      return new Double(((Number) value).doubleValue());
    }
    catch (Exception e)
    {
      LOGGER.warn("Unexpected ", e);
    }
    return null;
  }
}
