/*
 * Repeatedly copies source values into target values until nothing changes or a maximum number of
 * passes is reached. Source and Target are lists paired by index, so occurrence j of Source feeds
 * occurrence j of Target. RecursionActive acts as a flag for the duration of the loop: any call
 * that reaches doProcessChange while it is set returns without work. The finally block clears the
 * flag even when a pass throws.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcRecursionController extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcRecursionController.class);

    public static final String NAME = "recursionController";

    /**
     * Source and Target are the only entries that allow multiple occurrences. All four entries are
     * required.
     */
    public enum ParamId implements IParameterId
    {
        MaxRecursionCount("maxRecursionCount", Nature.INPUT),
        RecursionActive("recursionActive", Nature.OUTPUT_DIRECT),
        Source("source", Nature.INPUT, false, true),
        Target("target", Nature.OUTPUT_DIRECT, false, true);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_allowMultipleEntries;

        private ParamId(String value, Nature nature)
        {
            this(value, nature, false, false);
        }

        private ParamId(String value, Nature nature, boolean optional, boolean allowMultipleEntries)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_allowMultipleEntries = allowMultipleEntries;
        }

        public static ParamId forString(String v)
        {
            for (ParamId c : ParamId.values())
            {
                if (c.m_value.equals(v))
                {
                    return c;
                }
            }

            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public Nature getNature()
        {
            return m_nature;
        }

        @Override
        public boolean isOptional()
        {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries()
        {
            return m_allowMultipleEntries;
        }
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
        BigDecimal maxRecursionCount = getDecimal(context, ParamId.MaxRecursionCount);
        // Without a configured maximum nothing is copied, and the flag is not touched.
        if (maxRecursionCount == null)
        {
            return;
        }

        if (Boolean.TRUE.equals(getBoolean(context, ParamId.RecursionActive)))
        {
            // Rekursion läuft bereits
            return;
        }

        try
        {
            update(context, ParamId.RecursionActive, Boolean.TRUE);

            // rekursion
            for (int i = 0; i < maxRecursionCount.intValue(); i++)
            {
                // intValue drops fractions, so 2.7 allows two passes. Zero or a negative value
                // allows no pass, though the flag is still set and cleared. Example: with a
                // maximum of 5 and targets that settle after two passes, pass three reports no
                // update and ends the loop, giving three passes.
                boolean updatesExists = false;

                // The number of Source occurrences drives the pairs, so Target needs an occurrence
                // for every Source index.
                for (int j = 0; j < getOccurrenceCount(ParamId.Source); j++)
                {
                    Object sourceValue = getParameterOccurrence(ParamId.Source, j).eval(context);

                    IParameter targetParam = getParameterOccurrence(ParamId.Target, j);
                    // Targets that are not value parameters are skipped and cannot keep the loop
                    // going.
                    if (targetParam.isValueParameter())
                    {
                        // The boolean result of updateValue is ORed in, so a single reported
                        // update among the pairs is enough to run another pass.
                        updatesExists |= targetParam.asValueParameter().updateValue(context, sourceValue, Propagation.MODEL);
                    }
                }

                // Deferred updates run before the next pass, so the sources are evaluated again
                // after this pass's writes have been applied.
                context.executeDeferredUpdates();

                if (!updatesExists)
                {
                    break;
                }
            }
        } finally
        {
            // The flag is cleared to null rather than false. The check above treats only TRUE as
            // active, so both mean inactive.
            update(context, ParamId.RecursionActive, null);
        }
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
