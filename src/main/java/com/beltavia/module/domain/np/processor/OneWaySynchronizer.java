/*
 * Copies the value of the source parameter into the target whenever a change arrives from the
 * source. canWork gates every change: when an active parameter is configured, only a Boolean true
 * lets the change through. Changes reported for other parameters, such as active turning true,
 * copy nothing; the target catches up only on the next source change.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Processor is given one source parameter; whenever the source changes, its value is transferred to the
 * target parameter, unless an optional 'active' parameter is present and not true.
 *
 */
public class OneWaySynchronizer extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(OneWaySynchronizer.class);

    /**
     * constant to be used to get a reference to an instance of this
     */
    public static final String NAME = "oneWaySynchronizer";

    /**
     * parameter ids used by this processor
     */
    public enum ParamId implements IParameterId
    {
        /**
         * Only active is optional. No parameter accepts multiple entries, since
         * allowMultipleEntries returns false for all of them.
         */
        active ( "active", Nature.INPUT, true),
        source ( "source", Nature.INPUT, false),
        target ( "target", Nature.OUTPUT_DIRECT, false);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;

        private ParamId(String value, Nature nature, boolean optional)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
        }

        /**
         * Matches the configured name exactly; an unknown name throws IllegalArgumentException.
         */
        public static ParamId forString(String v)
        {
            for (ParamId c: values())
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
            return false;
        }
    }

    private boolean canWork(IDataContext context)
    {
        // An absent active parameter means the processor is always enabled. A present one must
        // hold exactly Boolean.TRUE, so both null and false block it.
        if (getOccurrenceCount(ParamId.active) > 0)
        {
            if (!Boolean.TRUE.equals(getBoolean(context, ParamId.active)))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
        if (sourceContext == null || !canWork(context))
        {
            // no source context or masked by inactivity
            return;
        }

        // Enum constants are singletons, so comparing the local id by reference identifies the
        // source parameter.
        if (sourceContext.getParameter().getLocalId() == ParamId.source)
        {
            // The evaluated value, null included, is passed unchanged to update for the target.
            Object v = eval(context, ParamId.source);
            update(context, ParamId.target, v);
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
