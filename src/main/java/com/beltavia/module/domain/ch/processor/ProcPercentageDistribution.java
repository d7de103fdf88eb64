package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The PercentageDistribution processor has one array which takes a sum and
 * distributes it amongst the respective edges.
 * <table>
 * <tr>
 * <th>Amount</th>
 * <th>Computed %</th>
 * </tr>
 * <tr>
 * <td>240</td>
 * <td>100%</td>
 * </tr>
 * <tr>
 * <td>80</td>
 * <td>33.3...%</td>
 * </tr>
 * <tr>
 * <td>120</td>
 * <td>50%</td>
 * </tr>
 * <tr>
 * <td>40</td>
 * <td>16.6...%</td>
 * </tr>
 * </table>
 *
 */
public class ProcPercentageDistribution extends AbstractProcessor {

  private static final Logger LOGGER = LoggerFactory.getLogger(ProcPercentageDistribution.class);

  /**
   * The name of this processor for user facing descriptions.
   * This name must not be changed afterwards since plan definitions will reference this one when using
   * the processor.
   */
  public static final String NAME = "percentageDistribution";

  /**
   * Mode key read from the amount parameter. Without it, negative amounts count as zero and are
   * left out of the total.
   */
  private static final String PARAM_MODE_allowNegative = "allowNegative";

  /**
   * All parameter-bindings for this processor.
   */
  public static enum ParamId implements IParameterId {
    /**
     * @noinspection UnusedDeclaration
     */
    array("array", Nature.INPUT),
    /**
     * Dotted names address a member inside each element of the array parameter.
     */
    amount("array.amount", Nature.INPUT),
    percent("array.percent", Nature.OUTPUT),
    /**
     * @noinspection UnusedDeclaration
     */
    activeState("activeState", Nature.OUTPUT, true);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    private ParamId(final String value, final Nature nature, final boolean optional, final boolean list) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_list = list;
    }

    private ParamId(final String value, final Nature nature, final boolean optional) {
      this(value, nature, optional, false);
    }

    private ParamId(final String value, final Nature nature) {
      // Entries created with two arguments are optional exactly when they are outputs, so percent
      // is optional and amount is required.
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    /**
     * Gets the parameter binding associated to the given value.
     *
     * @param v The value to use for lookup.
     * @return The associated entry.
     * @throws IllegalArgumentException If an unknown string is passed.
     */
    public static ParamId forString(final String v) {
      for (final ParamId c : ParamId.values()) {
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
  protected void doProcessChange(final ISourceContext sourceContext, final IDataContext context, final IDependencyEvent event) {
    final IArrayParameter array = getArrayParam(ParamId.array);

    final IValueParameter amountParam = array.getValueParam(ParamId.amount);
    final boolean allowNegativeAmount = amountParam.hasModeKey(PARAM_MODE_allowNegative);
    final int size = array.getSize(context);

    // Stays null when no element has an amount that counts. All percentages are then written as
    // null, which includes the case where every amount is a disallowed negative.
    BigDecimal totalAmount = null;
    final BigDecimal[] amountValues = new BigDecimal[size];
    final BigDecimal[] percentValues = new BigDecimal[size];

    for (int i = 0; i < size; i++) {
      final IDataContext elementContext = array.deriveElementContext(context, i);
      final BigDecimal amount = (BigDecimal) amountParam.getValue(elementContext, "exact");
      if (amount != null) {
        // A disallowed negative amount still gets a zero entry, so it is shown as 0% rather than
        // null.
        if (BigMathUtils.compare(amount, BigDecimal.ZERO) < 0 && !allowNegativeAmount) {
          amountValues[i] = BigDecimal.ZERO;
        } else {
          amountValues[i] = amount;
          totalAmount = BigMathUtils.add(totalAmount, amount);
        }
      }
    }

    if (totalAmount != null) {
      // A zero total cannot be divided by, for example when all amounts are zero, or 50 and -50
      // with allowNegative. Element 0 then gets 100% even if its own amount is null.
      final boolean totalAmountIsZero = BigMathUtils.compare(totalAmount, BigDecimal.ZERO) == 0;
      for (int i = 0; i < size; i++) {
        if (totalAmountIsZero) {
          // if total is zero we set the first value to 100% and all other 0% (except the null values)
          percentValues[i] = i == 0 ? BigMathUtils.OneHundred : amountValues[i] == null ? null : BigDecimal.ZERO;
        } else {
          // multiply the amount for this element by 100 and divide by the total amount
          percentValues[i] = BigMathUtils.divide(BigMathUtils.multiply(amountValues[i], BigMathUtils.OneHundred), totalAmount);
        }
      }
    }

    // All percentages are written silently first and only the changed ones are propagated
    // afterwards, so every element already holds its new value when the first change is
    // propagated.
    boolean anyValueUpdated = false;
    final boolean[] updated = new boolean[size];
    for (int i = 0; i < size; i++) {
      final IDataContext elementContext = array.deriveElementContext(context, i);
      updated[i] = array.updateValue(elementContext, ParamId.percent, percentValues[i], Propagation.SILENT);
      if (updated[i]) {
        anyValueUpdated = true;
      }
    }
    if (anyValueUpdated) {
      // activeState is optional. When bound, it is true only while propagation runs and is reset
      // in finally even if propagation throws.
      final boolean activeStateParamExists = getOccurrenceCount(ParamId.activeState) > 0;
      if (activeStateParamExists) {
        update(context, ParamId.activeState, Boolean.TRUE);
      }
      try {
        for (int i = 0; i < size; i++) {
          if (updated[i]) {
            final IDataContext elementContext = array.deriveElementContext(context, i);

            final IValueParameter param = array.getValueParam(ParamId.percent);
            param.propagateValue(elementContext);
          }
        }
      } finally {
        if (activeStateParamExists) {
          update(context, ParamId.activeState, Boolean.FALSE);
        }
      }
    }
  }

  @Override
  protected IParameterId getParameterId(final String key) throws IllegalArgumentException {
    return ParamId.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds() {
    return ParamId.values();
  }
}
