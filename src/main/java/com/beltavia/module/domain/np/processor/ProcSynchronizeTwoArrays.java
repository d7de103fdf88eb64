/*
 * Keeps value pairs in step between one target element and the element of the source array whose
 * id equals its targetId. A change of sourceValue occurrence i in a linked element is written to
 * targetValue occurrence i, and a change of targetValue i is written back to sourceValue i of the
 * linked element if that value is enabled. Only VALUE change events of these two parameters are
 * handled. A call without a parameter context checks that both sides have the same number of
 * occurrences and logs an error if not.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This processor updates the targetValue's model value when the sourceValue changes and vice versa.
 */
public class ProcSynchronizeTwoArrays extends AbstractProcessor {

  private static final Logger LOGGER = LoggerFactory.getLogger(ProcSynchronizeTwoArrays.class);
  public static final String NAME = "synchronizeTwoArrays";

  public static final String MODE_DONT_CLEAR = "dontClear";

  /**
   * The parameters of ProcSynchronizeTwoArrays.
   */
  public enum ParamIds implements IParameterId {

    /**
     * The id identifying the linked source element.
     */
    targetId("targetId", Nature.INPUT),
    /**
     * The target value which gets updated when the source value changes
     */
    targetValue("targetValue", Nature.BIDI_DIRECT, true, true),
    /**
     * source is the array whose elements carry the id and the values; sourceValue occurrences pair
     * with targetValue occurrences by index.
     */
    source("source", Nature.INPUT),
    sourceId("source.id", Nature.INPUT),
    sourceValue("source.value", Nature.BIDI_DIRECT, true, true);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    private ParamIds(String value, Nature nature, boolean optional, boolean list) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_list = list;
    }

    private ParamIds(String value, Nature nature, boolean optional) {
      this(value, nature, optional, false);
    }

    /**
     * Only OUTPUT parameters become optional here, so targetId, source and sourceId are required.
     */
    private ParamIds(String value, Nature nature) {
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    public static ParamIds forString(final String v) {
      for (final ParamIds c : values()) {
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
  protected void doProcessChange(ISourceContext paramContext, IDataContext context, IDependencyEvent event) {

    if (paramContext != null) {
      // Changes of targetId, source or sourceId fall into the default branch and do nothing, so
      // changing the link alone copies no values.
      switch ((ParamIds) paramContext.getParameter().getLocalId()) {
        case sourceValue:
          // Only changes of the value itself are forwarded; other change kinds and non-change
          // events are ignored.
          if (event instanceof ChangeEvent) {
            final ChangeEvent changeEvent = (ChangeEvent) event;
            if (changeEvent.isWhat(ChangeEvent.What.VALUE)) {
              onSourceValueChange(paramContext, context);
            }
          }
          break;
        case targetValue:
          if (event instanceof ChangeEvent) {
            final ChangeEvent changeEvent = (ChangeEvent) event;
            if (changeEvent.isWhat(ChangeEvent.What.VALUE)) {
              onTargetValueChange(paramContext, context);
            }
          }
          break;
        default:
          break;
      }
    } else {
      // check that source and target values are configured in pairs.
      if (getOccurrenceCount(ParamIds.targetValue) != getArrayParam(ParamIds.source).getOccurrenceCount(
          ParamIds.sourceValue)) {
        // The mismatch is only logged; processing continues with the counts as they are.
        LOGGER.error("Source and target value occurrence count must be equal! {}", getInstanceId());
      }
    }
  }

  /**
   * The source context already points at the changed element, so linking is a single id
   * comparison. For example, if sourceValue occurrence 2 changes in the element with id X and
   * targetId is also X, targetValue occurrence 2 receives the new value.
   */
  private void onSourceValueChange(ISourceContext sourceContext, IDataContext context) {
    if (isLinked(sourceContext, context)) {
      final int index = sourceContext.getParameter().getOccurrenceIndex();
      final Object value = sourceContext.getParameter().eval(sourceContext);

      final IValueParameter targetParameter = this.getValueParamOccurrence(ParamIds.targetValue, index);
      targetParameter.updateValue(context, value, Propagation.MODEL);
    }
  }

  /**
   * The target side knows only targetId, so the linked source element has to be found by scanning
   * the array before sourceValue occurrence i can be written.
   */
  private void onTargetValueChange(ISourceContext paramContext, IDataContext context) {
    IArrayParameter sourceArray = getArrayParam(ParamIds.source);
    IDataContext sourceContext = findLinkedContext(context);
    if (sourceContext != null) { // null when no linked source element exists.
      int index = paramContext.getParameter().getOccurrenceIndex();
      Object value = paramContext.getParameter().eval(paramContext);
      // Disabled source values are left unchanged, so the target change then stays one-sided.
      IValueParameter sourceParameter = sourceArray.getValueParamOccurrence(ParamIds.sourceValue, index);
      // Only update value if it's currently enabled.
      if (sourceParameter.isEnabled(sourceContext)) {
        sourceParameter.updateValue(sourceContext, value, Propagation.MODEL, false);
      }
    }
  }

  /**
   * A null sourceId never counts as linked, even when targetId is null as well.
   */
  private boolean isLinked(ISourceContext paramContext, IDataContext context) {
    Object sourceId = getArrayParam(ParamIds.source).getValue(paramContext, ParamIds.sourceId);
    Object targetId = getValueParam(ParamIds.targetId).getValue(context);
    return sourceId != null && sourceId.equals(targetId);
  }

  /**
   * Returns the first element in array order whose id equals targetId, or null when targetId is
   * null or no element matches.
   */
  private IDataContext findLinkedContext(IDataContext context) {
    // no point to search if no value assigned at all
    Object targetUUID = getValueParam(ParamIds.targetId).getValue(context);
    if (targetUUID != null) {
      IArrayParameter sourceArray = getArrayParam(ParamIds.source);
      IValueParameter sourceId = sourceArray.getValueParam(ParamIds.sourceId);
      
      for (IScopeId scopeId : sourceArray.getElementScopes(context)) {
        final IDataContext elementContext = context.derive(scopeId);
        if (targetUUID.equals(sourceId.getValue(elementContext))) {
          return elementContext;
        }
      }
    }
    return null;
  }

  @Override
  protected IParameterId getParameterId(String key) throws IllegalArgumentException {
    return ParamIds.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds() {
    return ParamIds.values();
  }

}
