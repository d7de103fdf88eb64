/*
 * Compacts a list of source count and description pairs into a fixed number of destination slots,
 * keeping only pairs whose count is positive. doProcessChange reads the occurrence counts of
 * srcCount and destCount and gathers the surviving pairs into Entry objects. It folds any surplus
 * into the last slot, then writes every destination occurrence. The ParamId enum names the
 * parameters and is what getParameterId and getParameterIds hand to the processor base class.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProcNotEmptyEntryList extends AbstractProcessor {

  /** the name of this processor */
  public static final String NAME = "notEmptyEntryList";

  /**
   * The parameter IDs used by this processor.
   *
   */
  public static enum ParamId implements IParameterId {
    /** input: Count of a source entry. */
    srcCount("srcCount", Nature.INPUT, false, true),
    /** input: String value. */
    srcDesc("srcDesc", Nature.INPUT, false, true),
    /** input: String value. */
    srcDescMore("srcDescMore", Nature.INPUT),
    /** Count of a destination entry. */
    destCount("destCount", Nature.INPUT, false, true),
    /** String value. */
    destDesc("destDesc", Nature.INPUT, false, true),;

    private final String m_value;

    private final Nature m_nature;

    private final boolean m_optional;

    private final boolean m_list;

    private ParamId(final String value, final Nature pNature, final boolean optional,
        final boolean list) {
      m_value = value;
      m_nature = pNature;
      m_optional = optional;
      m_list = list;
    }

    private ParamId(final String value, final Nature nature, final boolean optional) {
      this(value, nature, optional, false);
    }

    /**
     * Without an explicit flag, a parameter is optional only when its nature is OUTPUT, which
     * makes srcDescMore mandatory and single-valued.
     */
    private ParamId(final String value, final Nature nature) {
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    /**
     * Lookup the enumeration value for the passed string value.
     *
     * @param v the argument name
     * @return the enumeration value
     * @throws IllegalArgumentException if the argument name is unknown
     */
    public static ParamId forString(final String v) {
      for (final ParamId c : values()) {
        if (c.m_value.equals(v))
          return c;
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
  protected void doProcessChange(final ISourceContext sourceContext,
      final IDataContext context, final IDependencyEvent event) {
    final int srcValuesCount = getOccurrenceCount(ParamId.srcCount);
    int destValuesCount = getOccurrenceCount(ParamId.destCount);
    // With no destination slots there is nothing to write, and returning here also keeps the
    // overflow step from reading index -1.
    if (destValuesCount == 0) {
      return;
    }

    // collect all non null entries
    ArrayList<Entry> entries = new ArrayList<Entry>();
    for (int i = 0; i < srcValuesCount; i++) {
      final BigDecimal count = (BigDecimal) getParameterOccurrence(ParamId.srcCount, i)
          .eval(context);
      // intValue truncates, so a count such as 0.5 becomes 0 and its entry is dropped; null counts
      // are dropped too.
      if (count != null && count.intValue() > 0) {
        final Entry entry = new Entry();
        entry.count = count.intValue();

        // The description comes from the srcDesc occurrence at the same index, so the two source
        // lists are expected to line up.
        entry.description = (String) getParameterOccurrence(ParamId.srcDesc, i).eval(context);
        entries.add(entry);
      }
    }
    // With two slots and source counts 3, 0, 5, 2, the entries hold 3, 5 and 2. The loop removes
    // the last entry, giving moreCount 2, and the second slot becomes count 7 with the srcDescMore
    // text.
    if (destValuesCount < entries.size()) {
      int moreCount = 0;
      // Removing from the end keeps the lower indices valid while the list shrinks; the loop stops
      // once destValuesCount entries remain.
      for (int idx = entries.size() - 1; idx > destValuesCount - 1; idx--) {
        moreCount += entries.get(idx).count;
        entries.remove(idx);
      }


      final Entry lastEntry = entries.get(destValuesCount - 1);
      lastEntry.count += moreCount;
      lastEntry.description = getString(context, ParamId.srcDescMore);
    }
    // Every slot is written, and slots beyond the collected entries get null for both count and
    // description, clearing stale values.
    for (int i = 0; i < destValuesCount; i++) {
      Entry entry = i < entries.size() ? entries.get(i) : null;

      final IValueParameter countParam = getValueParamOccurrence(ParamId.destCount, i);
      final IValueParameter descParam = getValueParamOccurrence(ParamId.destDesc, i);

      countParam.updateValue(context, entry == null ? null : new BigDecimal(entry.count),
          Propagation.USER);
      descParam.updateValue(context, entry == null ? null : entry.description, Propagation.USER);
    }
  }

  static class Entry {
    public int count;
    public String description;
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
