/*
 * Copies values from source parameters into target parameters once the trigger parameter becomes
 * true, then clears the trigger again. The active, source and target multi-parameters are paired
 * by occurrence index, so active[i] decides whether source[i] is evaluated and written into
 * target[i]. Writes use MODEL propagation, while the trigger reset runs in a finally block, so a
 * failing copy still leaves the trigger cleared.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This processor simply copies some security attributes from the selected security to
 * corresponding attributes/actions that are stored in the security details.
 * It reacts on the trigger parameter and copies all values designated by the multi-parameters source and target. 
 */
public class ProcSecurityDetailInitializer extends AbstractProcessor {

  private static final Logger LOGGER = LoggerFactory.getLogger(ProcSecurityDetailInitializer.class);

  public static final String NAME = "securityDetailInitializer";

  /**
   * The trigger is bidirectional so the processor can both read it and reset it; active, source
   * and target are optional and may each occur several times.
   */
  public enum ParamId implements IParameterId {
    trigger("trigger", Nature.BIDI_DIRECT),
    active("active", Nature.INPUT, true, true),
    source("source", Nature.INPUT, true, true),
    target("target", Nature.OUTPUT_DIRECT, true, true);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    private final boolean m_allowMultipleEntries;

    /**
     * Parameters built with this constructor are required and single-entry.
     */
    private ParamId(String value, Nature nature) {
      this(value, nature, false, false);
    }

    private ParamId(String value, Nature nature, boolean optional, boolean allowMultipleEntries) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_allowMultipleEntries = allowMultipleEntries;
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
      return m_allowMultipleEntries;
    }

  }

  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
    // A null source context or a removed scope leaves nothing to copy, so the call returns at
    // once.
    if (sourceContext == null || !sourceContext.scopeExists()) {
      return;
    }
    // Changes to the other parameters are ignored; only a change of the trigger starts copying.
    if (sourceContext.getParameter().getLocalId() == ParamId.trigger) {

      // Only TRUE starts copying, so the null written by the reset below does not start a second
      // run.
      if (Boolean.TRUE.equals(getBoolean(sourceContext, ParamId.trigger))) {
        try {
          // The loop length comes from source, so active and target need at least as many
          // occurrences for their index i to exist.
          final int count = getOccurrenceCount(ParamId.source);
          // read each requested source parameter and update all requested target parameters.
          for (int i = 0; i < count; i++) {
            final IParameter activeParam = getParameterOccurrence(ParamId.active, i);
            // A null or false active value skips this pair.
            if (Boolean.TRUE.equals(activeParam.eval(context))) {
              final IParameter sourceParam = getParameterOccurrence(ParamId.source, i);
              final IParameter targetParam = getParameterOccurrence(ParamId.target, i);
              // Targets that are not value parameters are skipped without notice.
              if (targetParam.isValueParameter()) {
                final Object sourceValue = sourceParam.eval(context);
                targetParam.asValueParameter().updateValue(context, sourceValue, Propagation.MODEL);
              }
            }
          }
        } finally {
          // reset trigger flag.
          update(sourceContext, ParamId.trigger, null);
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
