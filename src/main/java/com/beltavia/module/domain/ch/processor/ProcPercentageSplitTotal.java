/*
 * Splits a total into per-element amounts in proportion to each element's percent, then moves the
 * rounding remainder onto one element so the amounts sum back to the total. doProcessChange reads
 * the total and every percent, computes and rounds each piece, corrects the remainder, writes all
 * amounts silently and only then propagates those that changed. Total, array and percent are
 * inputs, and amount is the only output.
 */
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
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Splits the total into amounts by the percentages of the array; the rounding difference
 * is added to the first assigned amount.
 */
public class ProcPercentageSplitTotal extends AbstractProcessor {

  private static final Logger LOGGER = LoggerFactory.getLogger(ProcPercentageSplitTotal.class);

  /**
   * The name of this processor for user facing descriptions.
   * This name must not be changed afterwards since plan definitions will reference this one when using
   * the processor.
   */
  public static final String NAME = "percentageSplitTotal";

  /**
   * All parameter-bindings for this processor.
   */
  public static enum ParamId implements IParameterId {
    /**
     * @noinspection UnusedDeclaration
     */
    total("total", Nature.INPUT),
    array("array", Nature.INPUT),
    percent("array.percent", Nature.INPUT),
    /**
     * Declared through the two-argument constructor as an output, so this binding is optional.
     */
    amount("array.amount", Nature.OUTPUT);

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

    /**
     * A binding given only a nature is optional exactly when it is an output.
     */
    private ParamId(final String value, final Nature nature) {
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
      // Linear scan over all constants; an unknown key reaches the exception and never yields
      // null.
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
    final BigDecimal totalAmount = getDecimal(context, ParamId.total);

    final IArrayParameter array = getArrayParam(ParamId.array);

    final int size = array.getSize(context);

    final BigDecimal[] amountValues = new BigDecimal[size];

    // Running remainder: the total minus every rounded piece computed so far.
    BigDecimal roundingDifference = totalAmount;
    int idxOfFirstAssignedValue = -1;
    for (int i = 0; i < size; i++) {
      final IDataContext elementContext = array.deriveElementContext(context, i);
      final IValueParameter percentParam = array.getValueParam(ParamId.percent);
      final BigDecimal percent = (BigDecimal) percentParam.getValue(elementContext, "exact");
      // piece = total × percent / 100; for example, a total of 250 and a percent of 40 give 100.
      final BigDecimal piece = BigMathUtils.divide(BigMathUtils.multiply(totalAmount, percent), BigMathUtils.OneHundred);
      BigDecimal roundedPiece = BigMathUtils.round(piece, RoundingMode.HALF_UP, null);
      roundingDifference = BigMathUtils.subtract(roundingDifference, roundedPiece);
      // Records the first index whose rounded piece is non-null; a zero piece still counts as
      // assigned.
      if(idxOfFirstAssignedValue == -1 && roundedPiece != null) {
        idxOfFirstAssignedValue = i;
      }
      amountValues[i] = roundedPiece;
    }

    // Example: total 10 over three elements of 33.33 percent gives pieces of 3.333; if each rounds
    // to 3, the remainder 1 is added to the first assigned element, yielding 4, 3 and 3.
    if(roundingDifference!= null && roundingDifference.compareTo(BigDecimal.ZERO) != 0) {
      if(idxOfFirstAssignedValue != -1) {
        amountValues[idxOfFirstAssignedValue] = BigMathUtils.add(amountValues[idxOfFirstAssignedValue], roundingDifference);
      } else if(size > 0) {
        amountValues[0] = BigMathUtils.add(amountValues[0], roundingDifference);
      }
    }

    // All amounts are stored silently before any propagation, so dependents never see a
    // half-updated array.
    boolean anyValueUpdated = false;
    final boolean[] updated = new boolean[size];
    for (int i = 0; i < size; i++) {
      final IDataContext elementContext = array.deriveElementContext(context, i);
      updated[i] = array.updateValue(elementContext, ParamId.amount, amountValues[i], Propagation.SILENT);
      if (updated[i]) {
        anyValueUpdated = true;
      }
    }

    if (anyValueUpdated) {
      for (int i = 0; i < size; i++) {
        if (updated[i]) {
          final IDataContext elementContext = array.deriveElementContext(context, i);

          final IValueParameter param = array.getValueParam(ParamId.amount);
          // Only changed elements propagate; unchanged amounts notify no one.
          param.propagateValue(elementContext);
        }
      }
    }
  }

  @Override
  protected IParameterId getParameterId(final String key) throws IllegalArgumentException {
    // Maps a binding key to its constant through forString; an unknown key throws
    // IllegalArgumentException.
    return ParamId.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds() {
    return ParamId.values();
  }
}
