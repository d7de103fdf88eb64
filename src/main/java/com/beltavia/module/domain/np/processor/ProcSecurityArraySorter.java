package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.DeferredUpdateEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This processor sorts a securities array in the following order:
 * 1. The security's source according to the "securitySource" enumeration
 * 2. The index of the security
 * If every element has a sequence number from the sequence arrays, that order is used instead.
 */
public class ProcSecurityArraySorter extends AbstractProcessor {

  /**
   * Without sequence arrays, the order is the source's position in the "securitySource"
   * enumeration, then the index. Sources not in the enumeration go last, and a missing index
   * counts as -1.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(ProcSecurityArraySorter.class);

  public static final String NAME = "securityArraySorter";

  /**
   * The parameters of ProcSecurityArraySorter. 
   */
  public enum ParamId implements IParameterId {
    /**
     * The array.
     */
    array("array", Nature.BIDI), // sort.
    /**
     * The source of each security.
     */
    source("array.source", Nature.INPUT),
    /**
     * The index of each security.
     */
    index("array.index", Nature.INPUT),
    /**
     * Arrays whose element order defines an alternative sorting order.
     */
    sequenceArray("sequenceArray", Nature.INPUT, true, true);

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

  /**
   * Maps each "securitySource" value, as a string, to its position in the enumeration.
   */
  private final Map<String, BigDecimal> m_source2SortingIdx = new HashMap<>();
  /**
   * Rank given to sources that are not in the enumeration. It sorts after every defined source as
   * long as the enumeration has fewer than Integer.MAX_VALUE values.
   */
  private final BigDecimal m_maxInt = new BigDecimal(Integer.MAX_VALUE);

  @Override
  public void setDomainContext(IDomainContext context) {
    super.setDomainContext(context);

    // Cleared first so that values from a previously set domain model do not keep a rank.
    m_source2SortingIdx.clear();
    final IEnumeration sourceEnum = context.getDomainModel().getStaticEnumeration("securitySource");
    int idx = 0;
    for (final Object v : sourceEnum.getValues()) {
      m_source2SortingIdx.put(String.valueOf(v), BigDecimal.valueOf(idx++));
    }
  }

  /**
   * Snapshot of one array element used for sorting. The sequence number stays null until the
   * element is found in a sequence array.
   */
  private static class ElementInfo {
    private IScopeId m_id;
    private String m_source;
    private BigDecimal m_primaryIndex;
    private Integer m_sequenceNumber;

    public ElementInfo(IScopeId id, String source, BigDecimal primaryIndex) {
      m_id = id;
      m_source = source;
      m_primaryIndex = primaryIndex;
    }

    public IScopeId getId() {
      return m_id;
    }

    public String getSource() {
      return m_source;
    }

    public BigDecimal getPrimaryIndex() {
      return m_primaryIndex;
    }

    public Integer getSequenceNumber() {
      return m_sequenceNumber;
    }

    public void setSequenceNumber(Integer value) {
      m_sequenceNumber = value;
    }
  }

  private final class SequenceComparator implements Comparator<ElementInfo> {

    @Override
    public int compare(ElementInfo o1, ElementInfo o2) {
      // Only used when every element has a sequence number, so unboxing never meets null.
      return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
    }

  }

  private final class DefaultComparator implements Comparator<ElementInfo> {

    @Override
    public int compare(ElementInfo o1, ElementInfo o2) {
      BigDecimal sourceIdx1 = m_source2SortingIdx.get(o1.getSource());
      BigDecimal sourceIdx2 = m_source2SortingIdx.get(o2.getSource());
      if (sourceIdx1 == null) {
        sourceIdx1 = m_maxInt; // we want to put not defined values to the end.
      }
      if (sourceIdx2 == null) {
        sourceIdx2 = m_maxInt; // we want to put not defined values to the end.
      }
      int result = sourceIdx1.compareTo(sourceIdx2);
      if (result == 0) {
        // Never null here, because a missing index is replaced by -1 when the info is built.
        result = o1.getPrimaryIndex().compareTo(o2.getPrimaryIndex());
      }
      return result;
    }

  }

  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
    // if the scope is removed, we ignore the event - otherwise we get exceptions.
    if (event instanceof ScopeEvent
        && (((ScopeEvent) event).getType() == ScopeEvent.ScopeEventType.BEFORE_REMOVED
            || ((ScopeEvent) event).getType() == ScopeEvent.ScopeEventType.STATE_CHANGED)) {
      return;
    }
    // Ordinary events only schedule a deferred run. Sorting happens on the DeferredUpdateEvent, or
    // immediately during initialize or upgrade, when there is no source context.
    if (!(event instanceof DeferredUpdateEvent)) {
      final boolean initializeOrUpgrade = sourceContext == null;
      if (!initializeOrUpgrade) {
        deferExecution(context);
        return;
      }
    }
    final IArrayParameter arr = getArrayParam(ParamId.array);
    final List<ElementInfo> elementInfos = new ArrayList<ProcSecurityArraySorter.ElementInfo>();
    for (final IScopeId id : arr.getElementScopes(context)) {
      final IDataContext elementContext = context.derive(id);
      final String source = arr.getString(elementContext, ParamId.source);
      final BigDecimal index = arr.getDecimal(elementContext, ParamId.index);
      elementInfos.add(new ElementInfo(id, source, index == null ? BigMathUtils.MinusOne : index));
    }

    if (getOccurrenceCount(ParamId.sequenceArray) > 0) {
      // map scope ids to a globally unique sequence number.
      final HashMap<IScopeId, Integer> ids2seq = new HashMap<IScopeId, Integer>();
      // The counter continues across all sequence arrays, so elements of earlier arrays come
      // first. An id listed in several arrays keeps the number of its last occurrence.
      int seq = 0;
      for (int i = 0; i < getOccurrenceCount(ParamId.sequenceArray); i++) {
        final IArrayParameter seqArrayParam = getArrayParamOccurrence(ParamId.sequenceArray, i);
        for (final IScopeId id : seqArrayParam.getElementScopes(context)) {
          ids2seq.put(id, seq++);
        }
      }

      // assign sequence number to every info.
      for (final ElementInfo info : elementInfos) {
        info.setSequenceNumber(ids2seq.get(info.getId()));
      }
    }

    // Stays true for an empty list. Any element missing from the sequence arrays switches the
    // whole array to the default order. Collections.sort is stable, so ties keep their current
    // relative order.
    boolean sortOnSequenceNumber = true;

    // check if all sequence numbers have been set or not.
    for (final ElementInfo info : elementInfos) {
      if (null == info.getSequenceNumber()) {
        sortOnSequenceNumber = false;
        break;
      }
    }

    // sort the infos according to sequence number or if no sequence numbers have been set
    // according to the source and/or primary index order.
    Collections.sort(elementInfos, sortOnSequenceNumber ? new SequenceComparator() : new DefaultComparator());

    // after the infos are in the correct order, we reorder the original elements in the array.
    int idx = 0;
    for (final ElementInfo info : elementInfos) {
      // Target positions are assigned from 0 upward in sorted order.
      arr.moveElement(context, info.getId(), idx++, Propagation.MODEL);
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
