/*
 * Holds the numeric values of one tax-calculation item in a map keyed by ValueId and derives
 * taxable amounts from them. The typed getters and setters all read and write the same map. The
 * two taxable-value methods combine stored entries through MathTools, which treats a missing entry
 * as absent rather than as zero.
 */
package com.beltavia.module.domain.np.taxcalculation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataItem implements ITaxCalcDataItem
{
  private static final Logger LOGGER = LoggerFactory.getLogger(DataItem.class);

  /**
   * At most one value per ValueId; setting a key again replaces the earlier value, and a null
   * value is stored as given.
   */
  private final Map<ValueId, Object> m_values;

  public DataItem()
  {
    m_values = new HashMap<ValueId, Object>();
  }

  @Override
  public Object getValue(ValueId id)
  {
    return m_values.get(id);
  }

  @Override
  public double getDoubleValue(ValueId id)
  {
    Object value = getValue(id);
    if (value instanceof Number)
    {
      return ((Number) value).doubleValue();
    }
    // A missing key and a non-numeric value both read as 0, so callers cannot tell either from a
    // stored zero.
    return 0;
  }

  @Override
  public void setValue(ValueId id, Object value)
  {
    m_values.put(id, value);
  }

  @Override
  public void setDoubleValue(ValueId id, double value)
  {
    setValue(id, new Double(value));
  }

  @Override
  public double getInputTaxableValue()
  {
    // TaxableLocal 1000 and DeductedLocal 200 give 800; with only DeductedLocal 200 set the result
    // is -200, and with neither set the method falls back to 0.
    Double result = MathTools.subtract(getValue(ValueId.TaxableLocal), getValue(ValueId.DeductedLocal));
    if (result != null)
    {
      return result;
    }
    return 0;
  }

  @Override
  public Double getResultingTaxableValue()
  {
    // Unlike getInputTaxableValue this yields null when none of the three values is set;
    // TaxableLocal 1000, NotTaxableLocal 150 and DeductedLocal 200 give 650.
    return MathTools.subtract(getValue(ValueId.TaxableLocal), MathTools.add(getValue(ValueId.NotTaxableLocal), getValue(ValueId.DeductedLocal)));
  }

  @Override
  public String toString()
  {
    String s = "==DataItem== :";

    if ((m_values != null) && (!m_values.isEmpty()))
    {
      s = s + "values:";

      Set<Map.Entry<ValueId, Object>> valueSet = m_values.entrySet();
      for (Map.Entry<ValueId, Object> entry : valueSet)
      {
        s = s + entry.getKey() + "=" + entry.getValue() + ", ";
      }
    }
    s += "\n";
    return s;
  }
}
