/*
 * Keeps paired parameter occurrences in step: when occurrence n of one side changes, its evaluated
 * value is written into occurrence n of the other side with model propagation. The nested enum
 * declares both sides as bidirectional, mandatory and allowing multiple entries. The processor's
 * name lookup and id list both go through that enum. Change events flagged as ACTIVE are ignored.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcTwoWaySynchronizer extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcTwoWaySynchronizer.class);

    public static final String NAME = "twoWaySynchronizer";

    public enum ParamId implements IParameterId
    {
        /**
         * The four-argument constructor marks both entries as allowing multiple entries and not
         * optional, so each side can be bound several times and the pairing happens by occurrence
         * index.
         */
        source("source", Nature.BIDI_DIRECT, true, false), target("target", Nature.BIDI_DIRECT, true, false);

        private final String m_value;
        private final IParameterId.Nature m_nature;
        private final boolean m_allowMultipleEntries;
        private final boolean m_optional;

        private ParamId(String value, IParameterId.Nature nature)
        {
            this(value, nature, false, false);
        }

        private ParamId(String value, IParameterId.Nature nature, boolean allowMultipleEntries, boolean optional)
        {
            m_value = value;
            m_nature = nature;
            m_allowMultipleEntries = allowMultipleEntries;
            m_optional = optional;
        }

        /**
         * Matches on the configured name string rather than on the constant name, and raises
         * IllegalArgumentException for an unknown name, which getParameterId passes on to its
         * caller.
         */
        public static ParamId forString(String v)
        {
            for (ParamId c : values())
            {
                if (c.m_value.equals(v))
                    return c;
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
        // Activation changes carry no value to copy, so they end processing before the other side
        // is touched.
        if (event instanceof ChangeEvent && ((ChangeEvent) event).isWhat(ChangeEvent.What.ACTIVE))
            return;

        if (sourceContext != null)
        {
            IParameterId id = sourceContext.getParameter().getLocalId();
            int idx = sourceContext.getParameter().getOccurrenceIndex();

            // Any id other than source maps to source, so a change on target updates source and a
            // change on source updates target.
            IParameterId paramIdForUpdate = id == ParamId.source ? ParamId.target : ParamId.source;
            // Occurrences pair up by index: with three source occurrences and two target
            // occurrences, a change at source index 2 finds no partner and is dropped.
            if (idx < getOccurrenceCount(paramIdForUpdate))
            {
                IParameter p = getParameterOccurrence(paramIdForUpdate, idx);

                // Only a value parameter can be written; a partner of any other kind is left as it
                // is.
                if (p.isValueParameter())
                {
                    // The new value is read from the occurrence that changed, in the same data
                    // context it will be written to.
                    Object value = sourceContext.getParameter().eval(context);

                    p.asValueParameter().updateValue(context, value, Propagation.MODEL);
                }
            }
        }
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ProcTwoWaySynchronizer.ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

}
