/*
 * Rewrites the value of ibanField into its formatted IBAN form whenever it changes to a non-empty
 * string that FuncIbanValid accepts, using FuncFormatIban for the formatting. Changes that only
 * toggle a parameter's active state are ignored, and invalid or non-string values are left as
 * entered.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.StringTools;
import com.beltavia.module.domain.ch.expression.FuncFormatIban;
import com.beltavia.module.domain.ch.expression.FuncIbanValid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcIbanFormatter extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcIbanFormatter.class);

    public static final String NAME = "ibanFormatter";

    /**
     * The single bidirectional parameter; the third constructor argument is allowMultipleEntries
     * and the fourth is optional, so ibanField accepts several entries and must be configured.
     */
    public enum ParamId implements IParameterId
    {
        ibanField ("ibanField", Nature.BIDI_DIRECT, true, false );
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
            // Exact, case-sensitive match; unknown names throw IllegalArgumentException.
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
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context,
            IDependencyEvent event)
    {
        // Returns before reading any value when the event reports an ACTIVE change.
        if((event instanceof ChangeEvent) && ((ChangeEvent) event).isWhat(ChangeEvent.What.ACTIVE))
        {
            // Processor only processes value changes.
            return;
        }

        if(sourceContext != null)
        {
            // Works on the parameter that triggered the change, read in the given context.
            IValueParameter paramNumber = sourceContext.getParameter().asValueParameter();
            Object value = paramNumber.getValue(context);

            if((value instanceof String) && StringTools.hasValue((String) value))
            {
                String unformatted = (String) value;

                // Only valid IBANs are reformatted, so a partly typed or wrong number is left
                // untouched.
                if(FuncIbanValid.isIbanValid(unformatted))
                {
                    String formatted = FuncFormatIban.formatIban(unformatted);
                    // Writing only when the text differs means an already formatted value causes
                    // no update, so if the write comes back as a change, processing stops here.
                    if(!formatted.equals(unformatted))
                    {
                        paramNumber.updateValue(context, formatted, Propagation.MODEL);
                    }
                }
            }
        }
    }

}
