/*
 * Left-pads the text in valueToPad with a single pad character up to the configured length and
 * writes the result back into the same parameter. Value, length and pad are read from the
 * processor's own parameters. ACTIVE change events are ignored, and a missing value, length or pad
 * empties the field.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcPadLeft extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcPadLeft.class);

    public static final String NAME = "padLeft";

    /**
     * All three parameters are single and required; valueToPad is both read and written.
     */
    public enum ParamId implements IParameterId
    {

        valueToPad ("valueToPad", Nature.BIDI_DIRECT, false, false ),
        length ("length", Nature.INPUT, false, false),
        pad ("pad", Nature.INPUT, false, false),
        ;

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_allowMultipleEntries;
        private final boolean m_optional;

        /**
         * Initializes the parameter id with the given values.
         */
        private ParamId(String value, Nature nature)
        {
            this(value, nature, false, false);
        }

        private ParamId(String value, Nature nature, boolean allowMultipleEntries, boolean optional)
        {
            m_value = value;
            m_nature = nature;
            m_allowMultipleEntries = allowMultipleEntries;
            m_optional = optional;
        }

        /**
         * Returns the corresponding id to the given string.
         *
         * @param v
         *            The string representation of the id to return.
         * @return The parameter id for the given string.
         */
        public static ParamId forString(String v)
        {
            for(ParamId c : values())
            {
                if(c.m_value.equals(v))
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
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context,
            IDependencyEvent event)
    {
        // All three inputs are read before the event check, so they are evaluated even for events
        // that are then ignored.
        String valueToPad = getString(context, ParamId.valueToPad);
        BigDecimal length = getDecimal(context, ParamId.length);
        String pad = getString(context, ParamId.pad);
        String result = "";

        if((event instanceof ChangeEvent) && ((ChangeEvent) event).isWhat(ChangeEvent.What.ACTIVE))
        {
            // Processor only processes value changes.
            return;
        }

        if(sourceContext != null)
        {
            // Any missing input, or an empty value, leaves result as the empty string, which is
            // then written back.
            if((valueToPad != null) && (valueToPad.length() > 0) && (pad != null) && (length != null))
            {
                // A pad longer than one character is logged, but processing continues with its
                // first character, so pad "ab" pads with 'a'.
                if(pad.length() != 1)
                {
                    LOGGER.error("Padding must contain exactly one character.");
                }

                // Length is truncated to an int; for example, "42" with length 5 and pad "0" gives
                // "00042", while StringUtils.leftPad returns unchanged a value that is already at
                // least that long.
                result = StringUtils.leftPad(valueToPad, length.intValue(), pad.charAt(0));
            }

            // Writes back even when the result equals the current value.
            update(context, ParamId.valueToPad, result);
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
