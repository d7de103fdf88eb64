/*
 * Keeps a total and an array of per-element amounts consistent in one of two directions chosen by
 * the mode value. In split mode it breaks the total into amounts by each element's percent, and in
 * sum mode it adds the element amounts back into the total. doProcessChange reads the mode on
 * every change and dispatches to split or sum; any other mode value, null included, does nothing.
 * Both paths first write silently and then propagate only the values that actually changed, after
 * all writes are done.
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
 * Depending on the mode, splits the total into amounts by the percentages of the array
 * or sums the amounts of the array into the total.
 */
public class ProcPercentageSplitOrSumTotal extends AbstractProcessor {

  private static final Logger LOGGER = LoggerFactory.getLogger(ProcPercentageSplitOrSumTotal.class);

  /**
   * The name of this processor for user facing descriptions.
   * This name must not be changed afterwards since plan definitions will reference this one when using
   * the processor.
   */
  public static final String NAME = "percentageSplitOrSumTotal";

  /**
   * The mode can be set to this to activate this functionality.
   */
  public static final String MODE_SPLIT = "split";
  /**
   * The mode can be set to this to activate this functionality.
   */
  public static final String MODE_SUM = "sum";

  /**
   * All parameter-bindings for this processor.
   */
  public static enum ParamId implements IParameterId {
    /**
     * @noinspection UnusedDeclaration
     */
    mode("mode", Nature.INPUT),
    /**
     * Bidirectional because split reads the total and sum writes it.
     */
    total("total", Nature.BIDI_DIRECT),
    array("array", Nature.BIDI_DIRECT),
    /**
     * Read only by split; sum never looks at the percents.
     */
    percent("array.percent", Nature.INPUT),
    /**
     * Written by split and read by sum, hence bidirectional.
     */
    amount("array.amount", Nature.BIDI_DIRECT);

    /**
     * m_value is the binding key that forString matches, for example "array.amount" for the amount
     * of each array element.
     */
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
     * With only a nature given, a binding is optional exactly when it is an output; none of this
     * processor's bindings are outputs, so all of them are required.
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
      // Linear scan over all constants; an unknown key falls through to the exception and never
      // yields null.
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
    // Read again on each change, so a new mode value takes effect on the next event.
    final String mode = getString(context, ParamId.mode);
    if (MODE_SUM.equals(mode)) {
      sum(context);
    } else if(MODE_SPLIT.equals(mode)) {
      split(context);
    }
  }

  protected void split(final IDataContext context) {
    final BigDecimal totalAmount = getDecimal(context, ParamId.total);

    final IArrayParameter array = getArrayParam(ParamId.array);

    final int size = array.getSize(context);

    final BigDecimal[] amountValues = new BigDecimal[size];

    // Starts at the total and has each rounded piece subtracted, so after the loop it holds what
    // rounding lost or gained overall.
    BigDecimal roundingDifference = totalAmount;
    int idxOfFirstAssignedValue = -1;
    for (int i = 0; i < size; i++) {
      final IDataContext elementContext = array.deriveElementContext(context, i);
      final IValueParameter percentParam = array.getValueParam(ParamId.percent);
      final BigDecimal percent = (BigDecimal) percentParam.getValue(elementContext, "exact");
      final BigDecimal piece = BigMathUtils.divide(BigMathUtils.multiply(totalAmount, percent), BigMathUtils.OneHundred);
      // Rounded HALF_UP with no explicit multiplier passed.
      BigDecimal roundedPiece = BigMathUtils.round(piece, RoundingMode.HALF_UP, null);
      roundingDifference = BigMathUtils.subtract(roundingDifference, roundedPiece);
      // The first element with a non-null rounded piece later absorbs the difference; a piece of
      // zero still qualifies.
      if(idxOfFirstAssignedValue == -1 && roundedPiece != null) {
        idxOfFirstAssignedValue = i;
      }
      amountValues[i] = roundedPiece;
    }

    // Example: total 100 split by three percents of 33.33; if the pieces round to 33, 33 and 33,
    // the difference is 1 and the first assigned element becomes 34, so the amounts add back up to
    // 100.
    if(roundingDifference!= null && roundingDifference.compareTo(BigDecimal.ZERO) != 0) {
      if(idxOfFirstAssignedValue != -1) {
        amountValues[idxOfFirstAssignedValue] = BigMathUtils.add(amountValues[idxOfFirstAssignedValue], roundingDifference);
      } else if(size > 0) {
        amountValues[0] = BigMathUtils.add(amountValues[0], roundingDifference);
      }
    }

    // Every amount is stored silently first and dependents are notified in a second pass, so no
    // notification fires while the array is only partly rewritten.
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
          param.propagateValue(elementContext);
        }
      }
    }
  }

  /**
   * Adds every element's amount into one total and writes it to the total binding; amounts are
   * read without the "exact" qualifier that split passes when reading percents.
   */
  protected void sum(final IDataContext context) {
    final IArrayParameter array = getArrayParam(ParamId.array);
    final int size = array.getSize(context);
    final IValueParameter totalAmountParam = getValueParam(ParamId.total);
    BigDecimal totalAmount = null;
    for (int i = 0; i < size; i++) {
      final IDataContext elementContext = array.deriveElementContext(context, i);
      final IValueParameter amountParam = array.getValueParam(ParamId.amount);
      final BigDecimal amount = (BigDecimal) amountParam.getValue(elementContext);
      totalAmount = BigMathUtils.add(totalAmount, amount);
    }
    // Propagates only when the stored total actually changed, so an unchanged sum triggers no
    // notification.
    boolean updated = totalAmountParam.updateValue(context, totalAmount, Propagation.SILENT);
    if(updated) {
      totalAmountParam.propagateValue(context);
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
