package com.beltavia.module.domain.np.processor;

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
 * This processor distributes an absolute amount proportionally to rates. The rates are given via a secondary
 * value-parameter. 
 *
 * @see ParamId
 */
public class ProcRelativeDistribution extends AbstractProcessor {

  /**
   * Each element's relativeAmount is its rate's share of the total rate applied to the total
   * amount. With an empty array, or rates that sum to null or zero, every relativeAmount is
   * written as null.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(ProcRelativeDistribution.class);

  public static final String NAME = "relativeDistribution";

  /**
   * The parameters of ProcRelativeDistribution. 
   */
  public enum ParamId implements IParameterId {
    /**
     * This array represents the rates and amounts.
     */
    array("array", Nature.INPUT),
    /**
     * This parameter contains the rate according to which the absolute amount is split. 
     * 
     * The amount for i-th group is computed from following formula:
     * <pre>array[i].relativeAmount = array[i].rate * sum(absoluteAmount) / sum(array[j].rate)</pre> 
     */
    rate("array.rate", Nature.INPUT),
    /**
     * This parameter contains the absolute amount of each group.
     */
    amount("array.amount", Nature.INPUT),
    /**
     * This parameter contains the share of each group.
     */
    relativeAmount("array.relativeAmount", Nature.OUTPUT);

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
      // Parameters declared with only a nature are optional exactly when they are outputs, and
      // they never take multiple entries.
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    public static ParamId forString(final String v) {
      for (final ParamId c : values()) {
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
    final IArrayParameter array = getArrayParam(ParamId.array);
    final IValueParameter rateParam = array.getValueParam(ParamId.rate);
    final IValueParameter amountParam = array.getValueParam(ParamId.amount);

    final int size = array.getSize(context);

    BigDecimal totalRate = null;
    BigDecimal totalAmount = null;

    // Index i in these arrays always refers to the same array element, so the second and third
    // steps can pair rate, amount and result without reading the parameters again.
    final BigDecimal[] rateValues = new BigDecimal[size]; 
    final BigDecimal[] amountValues = new BigDecimal[size]; 
    final BigDecimal[] relativeAmountValues = new BigDecimal[size]; 

    // first step: compute total rate, total absolute amount and collect values
    for (int i = 0; i < size; i++) {
      // Both totals stay null if the array is empty, because this loop never runs.
      final IDataContext elementContext = array.deriveElementContext(context, i);
      final BigDecimal rate = (BigDecimal) rateParam.getValue(elementContext, "exact");
      final BigDecimal amount = (BigDecimal) amountParam.getValue(elementContext, "exact");
      // save values for second loop.
      rateValues[i] = rate;
      totalRate = BigMathUtils.add(totalRate, rate);
      amountValues[i] = amount;
      totalAmount = BigMathUtils.add(totalAmount, amount);
    }

    // second step: compute relative amounts
    if (totalRate != null && BigMathUtils.compare(totalRate, BigDecimal.ZERO) != 0) {
      // Skipped when the total rate is null or zero, which avoids dividing by zero. The result
      // slots then stay null and clear relativeAmount in the third step.
      for (int i = 0; i < size; i++) {
        // For example, amounts 100 and 50 give a total of 150, and rates 1 and 2 give a total of
        // 3. The results are 150*1/3 = 50 and 150*2/3 = 100.
        relativeAmountValues[i] = BigMathUtils.divide(BigMathUtils.multiply(totalAmount, rateValues[i]), totalRate);
      }
    }

    // third step: assign results to relativeAmount
    // collect updated values to start propagation in 4th step.
    boolean anyValueUpdated = false;
    final boolean[] updated = new boolean[size];
    for (int i = 0; i < size; i++) {
      final IDataContext elementContext = array.deriveElementContext(context, i);
      // Values are written silently and propagated only in the next step. Dependents reacting to
      // any element therefore already see the new values of all elements.
      updated[i] = array.updateValue(elementContext, ParamId.relativeAmount, relativeAmountValues[i],
          Propagation.SILENT);
      if (updated[i]) {
        anyValueUpdated = true;
      }
    }

    // 4th step: start propagation per element.
    if (anyValueUpdated) {
      for (int i = 0; i < size; i++) {
        if (updated[i]) {
          final IDataContext elementContext = array.deriveElementContext(context, i);
          final IValueParameter param = array.getValueParam(ParamId.relativeAmount);
          param.propagateValue(elementContext);
        }
      }
    }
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
