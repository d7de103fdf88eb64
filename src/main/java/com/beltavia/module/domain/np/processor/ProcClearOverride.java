/*
 * When the trigger parameter reads true, clears the override state of every target occurrence that
 * is an overridden value parameter, then writes null back to trigger. The nested ParamId enum maps
 * configuration keys to parameter identifiers. getParameterId and getParameterIds hand that enum
 * to AbstractProcessor, which resolves the target occurrences walked in doProcessChange. Changes
 * arriving without a source context are ignored.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcClearOverride extends AbstractProcessor {
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(ProcClearOverride.class);

  public static final String NAME = "clearOverride";

  /**
   * trigger is both read and reset by doProcessChange, matching its BIDI_DIRECT nature. target
   * passes true as the third constructor argument, so it may have several occurrences.
   */
  public enum ParamId implements IParameterId {
    /**
     * Data type: Boolean
     */
    trigger("trigger", Nature.BIDI_DIRECT),
    /**
     * Data type: any
     */
    target("target", Nature.OUTPUT_DIRECT, true);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_allowMultipleEntries;

    private ParamId(String value, Nature nature) {
      this(value, nature, false);
    }

    private ParamId(String value, Nature nature, boolean allowMultipleEntries) {
      m_value = value;
      m_nature = nature;
      m_allowMultipleEntries = allowMultipleEntries;
    }

    /**
     * Matches the key by exact string comparison; an unknown key throws IllegalArgumentException,
     * which getParameterId passes on unchanged.
     */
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
      // Both parameters are required.
      return false;
    }

    @Override
    public boolean allowMultipleEntries() {
      return m_allowMultipleEntries;
    }
  }

  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
    if (sourceContext == null) {
      return;
    }
    // Boolean.TRUE.equals treats null and false alike, so nothing runs unless trigger is exactly
    // true.
    if (Boolean.TRUE.equals(getBoolean(context, ParamId.trigger))) {
      try {
        int targetCount = getOccurrenceCount(ParamId.target);
        for (int i = 0; i < targetCount; i++) {
          IParameter targetParam = getParameterOccurrence(ParamId.target, i);
          // Occurrences that are not value parameters are skipped silently.
          if (targetParam.isValueParameter()) {
            IValueParameter targetValueParam = targetParam.asValueParameter();
            if (targetValueParam.isOverridden(context)) {
              targetValueParam.updateOverrideState(context, false);
            }
          }
        }
      } finally {
        // Runs in finally, so trigger is reset to null even if clearing a target throws, and a
        // later true can fire the clearing again.
        update(context, ParamId.trigger, null);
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
