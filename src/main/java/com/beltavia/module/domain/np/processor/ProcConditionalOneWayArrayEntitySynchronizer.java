/*
 * Acts only on changes whose source parameter is condition, and only when condition reads true. In
 * that case it copies each array element's source value into its target, then propagates every
 * target whose update reported a change. The copy pass uses SILENT propagation and the propagation
 * pass follows it, so propagation starts only after every element has been copied. Changes to
 * source or target alone, and changes with no source context, do nothing.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies the source value of each array element to its target whenever the "condition" parameter changes to true.
 */
public class ProcConditionalOneWayArrayEntitySynchronizer extends AbstractProcessor {
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(ProcConditionalOneWayArrayEntitySynchronizer.class);

  public static final String NAME = "conditionalOneWayArrayEntitySynchronizer";

  /**
   * source and target are dotted keys that name fields inside each array element. The true third
   * argument makes target optional, and no parameter allows multiple entries.
   */
  public enum ParamId implements IParameterId {
    /**
     * Data type: Boolean
     */
    condition("condition", Nature.INPUT),
    /**
     * Data type: n/a
     */
    array("array", Nature.INPUT),
    /**
     * Data type: any
     */
    source("array.source", Nature.INPUT),
    /**
     * Data type: any
     */
    target("array.target", Nature.OUTPUT, true);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;

    private ParamId(String value, Nature nature) {
      this(value, nature, false);
    }

    private ParamId(String value, Nature nature, boolean optional) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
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
      return false;
    }
  }

  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
    if (sourceContext != null) {
      // Changes from a scope that is no longer valid are ignored, whereas a null scope is allowed
      // through.
      if (sourceContext.getScope() != null && !sourceContext.getScope().isValid()) {
        return;
      }

      if (sourceContext.getParameter().getLocalId() == ParamId.condition) {
        boolean doSync = Boolean.TRUE.equals(getBoolean(context, ParamId.condition));
        if (doSync) {
          IArrayParameter arrayParam = getArrayParam(ParamId.array);
          int size = arrayParam.getSize(context);
          // Holds, per element index, the boolean returned by updateValue, so that only changed
          // targets are propagated afterwards.
          boolean[] updated = new boolean[size];
          // Propagation sits in finally, so if a copy throws midway, the elements already updated
          // are still propagated, while later indexes stay false.
          try {
            for (int i = 0; i < size; i++) {
              IDataContext elementContext = arrayParam.deriveElementContext(context, i);
              Object srcValue = arrayParam.getValue(elementContext, ParamId.source);
              updated[i] = arrayParam.updateValue(elementContext, ParamId.target, srcValue, Propagation.SILENT);
            }
          } finally {
            // propagate only after all silent updates are done
            for (int i = 0; i < size; i++) {
              if (updated[i]) {
                // Derives the element context again by index, since the copy-pass contexts are not
                // kept.
                IDataContext elementContext = arrayParam.deriveElementContext(context, i);
                arrayParam.getValueParam(ParamId.target).propagateValue(elementContext);
              }
            }
          }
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
