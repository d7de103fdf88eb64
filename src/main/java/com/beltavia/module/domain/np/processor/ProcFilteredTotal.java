/*
 * On every change, whatever its source, reads matchingProperty and walks the array elements. It
 * sums amount over the elements whose property equals matchingProperty, then writes the sum to
 * total. No source context is needed, and the whole sum is recomputed each time rather than
 * adjusted incrementally.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sums the amounts of all array elements whose property equals the matching property.
 */
public class ProcFilteredTotal extends AbstractProcessor {
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(ProcFilteredTotal.class);

  public static final String NAME = "filteredTotal";

  /**
   * The two-argument constructor makes only OUTPUT parameters optional, so total is optional and
   * the inputs are required; none allow multiple entries.
   */
  public enum ParamId implements IParameterId {
    /**
     * Data type: n/a
     */
    array("array", Nature.INPUT),
    /**
     * Data type: BigDecimal
     */
    amount("array.amount", Nature.INPUT),
    property("array.property", Nature.INPUT),
    matchingProperty("matchingProperty", Nature.INPUT),
    /**
     * Data type: BigDecimal
     */
    total("total", Nature.OUTPUT);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    private ParamId(String value, Nature nature, boolean optional, boolean list) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_list = list;
    }

    private ParamId(String value, Nature nature, boolean optional) {
      this(value, nature, optional, false);
    }

    private ParamId(String value, Nature nature) {
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    public static ParamId forString(String v) {
      for (ParamId c : values()) {
        if (c.m_value.equals(v)) {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown argument name: " + v);
    }

    @Override
    public Nature getNature() {
      return m_nature;
    }

    @Override
    public boolean isOptional() {
      return m_optional;
    }

    @Override
    public boolean allowMultipleEntries() {
      return m_list;
    }
  }

  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
    Object matchingPropertyVal = getValueParam(ParamId.matchingProperty).getValue(context);
    // total is assigned only inside the match branch, so when no element matches, null rather than
    // zero is written to the output.
    BigDecimal total = null;
    IArrayParameter arr = getArrayParam(ParamId.array);
    // The size is read again on each iteration.
    for (int i = 0; i < arr.getSize(context); i++) {
      IDataContext elementContext = arr.deriveElementContext(context, i);
      Object propertyVal = arr.getValueParam(ParamId.property).getValue(elementContext);
      // Objects.equals counts two nulls as a match, and it compares by the values' own equals, so
      // for example Integer 1 and Long 1 do not match.
      if (Objects.equals(propertyVal, matchingPropertyVal)) {
        // Example: elements (10, "A"), (5, "B") and (7, "A") with matchingProperty "A" accumulate
        // 10 and 7 through BigMathUtils.add, giving 17.
        total = BigMathUtils.add(total, arr.getDecimal(elementContext, ParamId.amount));
      }
    }
    // The total is written on every run, even when no amount or property has changed.
    update(context, ParamId.total, total);
  }

  @Override
  protected IParameterId getParameterId(String key) throws IllegalArgumentException {
    return ParamId.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds() {
    return ParamId.values();
  }
}
