/*
 * Declares the five parameters of a lookup processor and gives them to AbstractProcessor through
 * getParameterId and getParameterIds, while doProcessChange leaves the data context unchanged on
 * every event. Apart from the two optional, multi-entry value parameters, every parameter is
 * required and single-valued, and all five use bidirectional natures.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Domain processor that declares its parameters but processes nothing.
 */
public class ProcLookupAndSynchronizeNone extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcLookupAndSynchronizeNone.class);
    public static final String NAME = "lookupAndSynchronizeNone";

    /**
     * A flat targetId and targetValue pair, plus a source array whose elements hold id and value,
     * named by the dotted "source." prefix.
     */
    public static enum ParamIds implements IParameterId
    {
        targetId ("targetId", Nature.BIDI_DIRECT),
        /**
         * This constant and sourceValue are the only optional parameters that accept several
         * entries. Each of the other three uses the two-argument constructor with a BIDI nature,
         * so it is required and single-valued.
         */
        targetValue ("targetValue", Nature.BIDI_DIRECT, true, true),
        source ("source", Nature.BIDI),
        sourceId ("source.id", Nature.BIDI_DIRECT),
        sourceValue ("source.value", Nature.BIDI_DIRECT, true, true);
        
        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        private ParamIds(final String value, final Nature nature, final boolean optional, final boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }
        private ParamIds(final String value, final Nature nature, final boolean optional)
        {
            this(value, nature, optional, false);
        }
        /**
         * A constant declared this way is optional only when its nature is Nature.OUTPUT, which
         * none of the constants here has.
         */
        private ParamIds(final String value, final Nature nature)
        {
            this(value, nature, nature == Nature.OUTPUT, false);
        }
        
        /**
         * Matches the complete key, dotted paths included. An unknown key throws
         * IllegalArgumentException instead of returning null.
         */
        public static ParamIds forString(final String v)
        {
            for (final ParamIds c : values())
                if (c.m_value.equals(v)) return c;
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
            return m_list;
        }
    }

    /**
     * The body is empty, so a dependency event produces no reads and no updates.
     */
    @Override
    protected void doProcessChange(final ISourceContext paramContext, final IDataContext context, final IDependencyEvent event)
    {
    }

    @Override
    protected IParameterId getParameterId(final String key) throws IllegalArgumentException
    {
        return ParamIds.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamIds.values();
    }

}
